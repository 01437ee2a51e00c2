/*
 * One SAX reader and handler parse each mode file in turn, and each result is read from the static
 * RCXMLHandler.rcMode right after its parse. Asset modes also record their names, which mark them
 * as not deletable. Card modes record their file under their mode name so they can be deleted
 * later. The sorted list backs a ModeAdapter, and a tap hands the mode to ButtonsActivity through
 * intent extras.
 */
package cx.makaveli.anyappremote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Lists the modes parsed from XML files in the app assets and in the app folder on the SD card,
 * sorted by name. Tap to run a mode, long-press to delete it.
 */
public class ModesActivity extends Activity {
	
	private ListView lvModes;
	private Vibrator vibrator;
	
	private ArrayList<RCMode> modes;
	private HashMap<String,File> modeFiles;
	/**
	 * Names of asset modes; a mode whose name is here counts as integrated, even if it was loaded
	 * from the card.
	 */
	private ArrayList<String> assetsModesNames;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modes);
		
		lvModes = (ListView)findViewById(R.id.lv_modes);
		modes = new ArrayList<RCMode>();
		// Maps an extra mode's name to its file, for deletion.
		modeFiles = new HashMap<String, File>();
		assetsModesNames = new ArrayList<String>();
		vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			// This one reader and handler serve every file below.
			XMLReader xr = sp.getXMLReader();
			RCXMLHandler rcHandler = new RCXMLHandler();
			xr.setContentHandler(rcHandler);
			// We get integrated modes
			String [] listModes = getApplicationContext().getAssets().list("modes");
			int listSize = listModes.length;
			if(listSize > 0) {
				for(int i=0;i<listSize;i++) {
					// Each asset stream is closed after its parse, also when the parse fails.
					InputStream mode = getApplicationContext().getAssets().open("modes/"+listModes[i]);
					try {
						xr.parse(new InputSource(mode));
					} finally {
						mode.close();
					}
					// Read straight after the parse, before the next parse replaces it.
					RCMode rcMode = RCXMLHandler.rcMode;
					modes.add(rcMode);
					assetsModesNames.add(rcMode.getName());
				}
			} else {
				Toast.makeText(this, "No integrated modes available.", Toast.LENGTH_LONG).show();
			}
			// We get extra modes: the XML files the user put into the app folder on the card
			File sysDir = AppSystemInformation.getSysDirPath();
			if(AppSystemInformation.isSdCardMounted() && sysDir.isDirectory()) {
				for(File file : sysDir.listFiles()) {
					// Files not ending in ".xml" are skipped.
					if(file.getName().endsWith(".xml")) {
						xr.parse(file.toURI().toString());
						RCMode rcMode = RCXMLHandler.rcMode;
						modes.add(rcMode);
						// If two files give the same mode name, the map keeps the later file.
						modeFiles.put(rcMode.getName(), file);
					}
				}
			}
		} catch(Exception ex) {
			// Any failure in listing or parsing stops loading here; modes added before it are
			// still shown.
			Toast.makeText(this, "Error! Could not integrated modes.", Toast.LENGTH_SHORT).show();
		}
		
		// Sort the modes files ASC
		if(modes.size() > 0) {
			Comparator<RCMode> comparator = new ModesComparator();
			Collections.sort(modes, comparator);
			ModeAdapter adapter = new ModeAdapter(this, modes);
			lvModes.setAdapter(adapter);
			lvModes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView,View view,int position,long id) {
					RCMode mode = (RCMode)adapterView.getItemAtPosition(position);
					runMode(mode);
				};
			});
			lvModes.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> adapterView,View view,int position, long id) {
				   // A 35 ms vibration confirms the long press.
				   vibrator.vibrate(35);
				   RCMode mode = (RCMode)adapterView.getItemAtPosition(position);
				   showDeleteDialog(mode,position);
					// Returning true consumes the long press, so no click follows it.
					return true;
				}
			});
		}
	}
	
	/**
	 * Passes the mode as extras: the shake command, the name and the button strings in
	 * "label:hotkey" form.
	 */
	private void runMode(RCMode mode) {
		String shakeCmd = mode.getShakeCmd();
		String modeName = mode.getName();
		ArrayList<String> buttons = mode.getButtons();
		
		Intent intent = new Intent(getApplicationContext(), ButtonsActivity.class);
		intent.putExtra("shake", shakeCmd);
		intent.putExtra("modeName", modeName);
		intent.putStringArrayListExtra("buttons", buttons);
		startActivity(intent);
	}
	
	/**
	 * position is the row index at the long press. On Yes the file is deleted first, and only on
	 * success is that entry removed and the views redrawn, which works because the adapter shares
	 * the list.
	 */
	private void showDeleteDialog(final RCMode mode,final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	 	builder.setTitle("Message");
	 	builder.setMessage("Are you sure want to delete this  mode?");
	 	builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
	 		@Override
	 		public void onClick(DialogInterface dialog,int which) {
	 			if(!isIntegratedMode(mode)) {
	 				if(deleteMode(mode)) {
			 			modes.remove(position);
			 			lvModes.invalidateViews();
			 			Toast.makeText(getApplicationContext(),"Mode was deleted!",Toast.LENGTH_SHORT).show();
			 		} else {
			 			Toast.makeText(getApplicationContext(),"Could not deleted this mode!",Toast.LENGTH_LONG).show();
			 		}
	 			} else {
	 				Toast.makeText(getApplicationContext(),"You can't delete integrated modes!",Toast.LENGTH_LONG).show();
	 			}
		 	}
		});
		 builder.setNegativeButton("No",new DialogInterface.OnClickListener(){
			 @Override
			 public void onClick(DialogInterface dialog,int which){
					dialog.cancel();
				}
		   });
		  builder.show();
	}
	
	
	private boolean deleteMode(RCMode mode) {
		// Looks the file up by mode name, so it finds the file last stored under that name.
		File file = modeFiles.get(mode.getName());
		return file.delete();
	}
	
	private boolean isIntegratedMode(RCMode mode) {
		// A linear search through the asset mode names, matched by exact name.
		return assetsModesNames.contains(mode.getName());
	}
}
