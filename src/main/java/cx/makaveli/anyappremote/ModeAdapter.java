/*
 * Shows RCMode objects in a list view, one row each with name, language and description, reusing
 * rows the list hands back.
 */
package cx.makaveli.anyappremote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ModeAdapter extends BaseAdapter {
	
	private Context        mContext;
	/**
	 * Held by reference, so ModesActivity can remove a mode from its own list and only redraw the
	 * views.
	 */
	private List<RCMode> mListModes;
	
	public ModeAdapter(Context pContext, List<RCMode> pListModes) {
		this.mContext = pContext;
		this.mListModes = pListModes;
	}

	@Override
	public int getCount() {
		return mListModes.size();
	}

	@Override
	public Object getItem(int position) {
		return mListModes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when an earlier entry is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		RCMode mode =  mListModes.get(position);
		// Only new rows are inflated; a recycled row is refilled below.
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.modes_row, null);
		}
		
		TextView modeName = (TextView)convertView.findViewById(R.id.tv_mode_name);
		modeName.setText(mode.getName());
		
		TextView modeLanguage = (TextView)convertView.findViewById(R.id.tv_mode_language);
		// The language gets a fixed prefix, for example "Language: English".
		modeLanguage.setText("Language: " + mode.getLanguage());
		
		TextView modeDescription = (TextView)convertView.findViewById(R.id.tv_mode_description);
		modeDescription.setText(mode.getDescription());
		
		return convertView;
	}
}
