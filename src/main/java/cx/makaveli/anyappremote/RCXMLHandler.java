package cx.makaveli.anyappremote;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads one mode file: a <mode> with <name>, <language>, <description>, <shake> and one
 * <button>label:hotkey</button> per button. The result is left in the static rcMode.
 */
public class RCXMLHandler extends DefaultHandler {
	
	/**
	 * Replaced at every startDocument, so it holds the last file parsed; parses running at the
	 * same time share it.
	 */
	public static RCMode rcMode;
	
	private StringBuilder mText = new StringBuilder();
	
	@Override
	public void startDocument() {
		rcMode = new RCMode();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Clearing at each start tag leaves a leaf element only its own text; the text of mode
		// itself is never read.
		mText.setLength(0);
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		mText.append(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) {
		// A namespace-aware parser gives the name in localName, another one in qName only.
		String element = localName.length() > 0 ? localName : qName;
		// Trimming drops the line breaks and indentation around each value.
		String text = mText.toString().trim();
		if(element.equals("name")) {
			rcMode.setName(text);
		} else if(element.equals("language")) {
			rcMode.setLanguage(text);
		} else if(element.equals("description")) {
			rcMode.setDescription(text);
		} else if(element.equals("shake")) {
			rcMode.setShakeCmd(text);
		} else if(element.equals("button")) {
			rcMode.addButton(text);
		}
	}
}
