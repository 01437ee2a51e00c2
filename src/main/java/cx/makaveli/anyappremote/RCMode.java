/*
 * Holds one remote-control mode as plain mutable data: a name, language, description, shake
 * command and an ordered list of button strings, filled through the setters and addButton.
 */
package cx.makaveli.anyappremote;

import java.util.ArrayList;

public class RCMode 
{
	private String mName;
	private String mLanguage;
	private String mDescription;	
	private String mShakeCmd;	
	/**
	 * Starts empty rather than null so addButton works at once; getButtons returns this same list,
	 * so edits through it change the mode.
	 */
	private ArrayList<String> mButtons = new ArrayList<String>();
	
	public RCMode()
	{
		
	}	
	
	public String getName() {
		return mName;
	}

	public void setName(String pName) {
		this.mName = pName;
	}   
	
	public String getLanguage() {
		return mLanguage;
	}

	public void setLanguage(String pLanguage) {
		this.mLanguage = pLanguage;
	}	

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String pDescription) {
		this.mDescription = pDescription;
	}

	public String getShakeCmd() {
		return mShakeCmd;
	}

	public void setShakeCmd(String pShakeCmd) {
		this.mShakeCmd = pShakeCmd;
	}	

	public ArrayList<String> getButtons() 
	{
		return mButtons;
	}
	
	public void addButton(String pButton)
	{
		this.mButtons.add(pButton);
	}
}
