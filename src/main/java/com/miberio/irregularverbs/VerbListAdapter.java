/*
 * Supplies one row per Verb to a list view and reuses row views through a ViewHolder stored as
 * each row's tag, so findViewById runs only when a row is first inflated. The orientation flag,
 * fixed at construction, picks the columns. Landscape shows the present form with the simple past
 * and past participle; portrait shows the infinitive and hides both past columns. The translation
 * column is hidden under an English locale.
 */
package com.miberio.irregularverbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/*****************************************************************
 * VerbListAdapter Class
 *****************************************************************
 * Description:
 * 
 * Adapter for Verbs array
 *****************************************************************/

public class VerbListAdapter extends BaseAdapter {
	// Private Fields
	Context myContext;

	/**
	 * The caller's list is kept by reference, so getCount and getView see later changes to it.
	 */
	protected List<Verb> myItems;

	boolean bIsLandscape;
	
	// Constructor
	public VerbListAdapter(Context context, List<Verb> myItems, boolean bIsLandscape) {
		this.myContext = context;
		this.myItems = myItems;
		this.bIsLandscape = bIsLandscape;
	}

	// Length of the list
	@Override
	public int getCount() {
		return myItems.size();
	}

	// Return each Item in the list
	@Override
	public Verb getItem(int position) {
		return myItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0; the verb's own id is written to the holder's iId in getView
		// instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;

		// A null convertView means no recycled row is available, so a new row is inflated with
		// attachToRoot false, leaving the list view to attach it.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) myContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_verb, parent, false);

			// Holder
			holder = new ViewHolder();
			holder.iId = 0;
			holder.tvVerbPresent = (TextView) convertView.findViewById(R.id.row_verb_tv_verb_present);
			holder.tvVerbSimplePast    = (TextView) convertView.findViewById(R.id.row_verb_tv_verb_simple_past);
			holder.tvPastParticiple    = (TextView) convertView.findViewById(R.id.row_verb_tv_verb_past_participle);
			holder.tvVerbMeaningLocale = (TextView) convertView.findViewById(R.id.row_verb_tv_verb_translation);

			// Save holder in current view
			convertView.setTag(holder);
		} else {

			// Get holder of current view
			holder = (ViewHolder) convertView.getTag();
		}

		// Binding runs for both new and recycled rows, so every text is rewritten for this
		// position.
		final Verb verbItem = myItems.get(position);
		// Fill data
		holder.iId = verbItem.getVerbId();
		
		if (bIsLandscape) {
			holder.tvVerbPresent.setText(verbItem.getVerbPresent());
		}else {
			holder.tvVerbPresent.setText(verbItem.getVerbInfinitive());
		}
		holder.tvVerbSimplePast.setText(verbItem.getVerbSimplePast());
		holder.tvPastParticiple.setText(verbItem.getVerbPastParticiple());
		holder.tvVerbMeaningLocale.setText(verbItem.getVerbTranslation());
		
		// Hide last columns for portrait mode
		if (bIsLandscape == false) {
			holder.tvVerbSimplePast.setVisibility(View.GONE);
			holder.tvPastParticiple.setVisibility(View.GONE);
		}
		
		// If the locale is English, don't display translation (will be the same than inifitive)
		if (Global.isLocale("en")) {
			holder.tvVerbMeaningLocale.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	
	// ViewHolder
	private static class ViewHolder {
		/**
		 * Set from the bound verb on each getView call; nothing in this adapter reads it.
		 */
		public int iId;
		public TextView tvVerbPresent, tvVerbSimplePast, tvPastParticiple, tvVerbMeaningLocale;
	}
}
