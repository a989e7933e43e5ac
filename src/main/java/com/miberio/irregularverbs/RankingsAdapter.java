/*
 * Binds a list of Ranking objects to row_ranking views for a ListView. It keeps the row's three
 * text views in a ViewHolder stored in the view's tag, so a recycled row skips findViewById. The
 * first-place row is bold, and scores are shown rounded to whole numbers with grouping separators.
 */
package com.miberio.irregularverbs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class RankingsAdapter extends BaseAdapter {

    Context myContext;
    protected List<Ranking> myItems;

    public RankingsAdapter(Context context, List<Ranking> items) {
        myContext = context;
        myItems = items;
    }

    @Override
    public int getCount() {
        return myItems.size();
    }

    @Override
    public Ranking getItem(int iPosition) {
        return myItems.get(iPosition);
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0; the rankings click handler uses the position instead.
        return 0;
    }

    @Override
    public View getView(int iPosition, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null){
            LayoutInflater layoutInflater = (LayoutInflater) myContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent gives the row correct layout params, and attachToRoot false
            // leaves adding the row to the ListView.
            convertView = layoutInflater.inflate(R.layout.row_ranking, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.tvPosition = (TextView) convertView.findViewById(R.id.row_ranking_tv_position);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.row_ranking_tv_name);
            viewHolder.tvScore = (TextView) convertView.findViewById(R.id.row_ranking_tv_score);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Ranking ranking = myItems.get(iPosition);

        if (ranking.getPosition() == 1){ //First position
            viewHolder.tvPosition.setTypeface(null, Typeface.BOLD);
            viewHolder.tvName.setTypeface(null, Typeface.BOLD);
            viewHolder.tvScore.setTypeface(null, Typeface.BOLD);
        }else{ //Recycled rows must not keep the bold style
            viewHolder.tvPosition.setTypeface(null, Typeface.NORMAL);
            viewHolder.tvName.setTypeface(null, Typeface.NORMAL);
            viewHolder.tvScore.setTypeface(null, Typeface.NORMAL);
        }

        viewHolder.tvPosition.setText(String.valueOf(ranking.getPosition()));
        viewHolder.tvName.setText(ranking.getName());
        // "%,.0f" rounds half up and groups digits using the default locale; for example, 1234.5
        // becomes "1,235" in an English locale.
        viewHolder.tvScore.setText(String.format("%,.0f", ranking.getScore())); //Without decimals

        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    private static class ViewHolder{
        public TextView tvPosition;
        public TextView tvName;
        public TextView tvScore;
    }

}
