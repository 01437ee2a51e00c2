/*
 * Feeds a list of "label:hotkey" strings to a list view, showing the label and the hotkey in each
 * row and reusing rows the list hands back.
 */
package cx.makaveli.anyappremote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ButtonAdapter extends BaseAdapter {
	
	private Context           mContext;
	/**
	 * Each entry must contain a colon; the list is held by reference, not copied.
	 */
	private List<String> mListButtons;
	
	public ButtonAdapter(Context pContext, List<String> pListButtons) {
		this.mContext = pContext;
		this.mListButtons = pListButtons;
	}

	@Override
	public int getCount() {
		return mListButtons.size();
	}

	@Override
	public Object getItem(int position) {
		return mListButtons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, as entries carry no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		
		String btnString =  mListButtons.get(position);
		// For "Play:space" the text is "Play" and the hotkey "space"; parts after a second colon
		// are ignored, and an entry with no colon throws on data[1].
		String []data    = btnString.split(":");
		String   btnText = data[0];
		String btnHotKey = data[1];
		
		// Only new rows are inflated; a recycled row is refilled below.
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.buttons_row, null);
		}
		
		TextView       tvButtonText = (TextView)convertView.findViewById(R.id.tv_button_text);
		tvButtonText.setText(btnText);
		
		TextView     tvButtonHotKey = (TextView)convertView.findViewById(R.id.tv_button_hotkey);
		tvButtonHotKey.setText(btnHotKey);
		
		return convertView;
	}
}
