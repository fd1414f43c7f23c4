/*
 * List adapter for the leader board that renders each UserDTO as a column of four bold white text
 * lines: name, country, score and completed levels. Item ids are the positions, and getView builds
 * a new row on each call instead of reusing convertView.
 */
package com.misavik.games.spuztw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class LeaderBoardAdapter extends BaseAdapter {

	private Context context;
	private Activity activity;
	private List<UserDTO> userList;
	/**
	 * The activity is kept to read display metrics while each row is built; the context is used to
	 * create the views.
	 */
	public LeaderBoardAdapter(Context context, List<UserDTO> userList, Activity activity) {
		this.context = context;
		this.userList = userList;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return userList.size();
	}

	@Override
	public Object getItem(int position) {
		return userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call builds a new row from the DTO at that position;
		// position must be below the list size.
		UserDTO dto = userList.get(position);
		return (new ContactListView(context, dto));
	}
	
	/**
	 * A horizontal row that holds one vertical column spanning the full width; the four labels are
	 * added to that column top to bottom.
	 */
	private final class ContactListView extends LinearLayout {
		
		private TextView userView;
		private TextView countryView;
		private TextView scoreView;
		private TextView levelsView;
		
		public ContactListView(Context context, UserDTO dto) {
			super(context);
			this.setOrientation(HORIZONTAL);
			
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// One margin set, 5, 3, 5 and 0 px, is shared by all four labels.
			layoutParams.setMargins(5, 3, 5, 0);
			
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			
			LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			LinearLayout verLayout = new LinearLayout(context);
			verLayout.setOrientation(LinearLayout.VERTICAL);
			verLayout.setLayoutParams(infoLayoutParams);
			this.addView(verLayout);
			
			Typeface boldTypeFace = Typeface.defaultFromStyle(Typeface.BOLD);
			
			userView = new TextView(context);
			userView.setText("Name :  " + dto.getUserName());
			userView.setTypeface(boldTypeFace);
			// The name line is 20 sp, larger than the other three lines, which are 16 sp.
			userView.setTextSize(20);
			userView.setTextColor(Color.WHITE);
			verLayout.addView(userView, layoutParams);
			
			countryView = new TextView(context);
			countryView.setText("Country :  " + dto.getCountry());
			countryView.setTypeface(boldTypeFace);
			countryView.setTextSize(16);
			countryView.setTextColor(Color.WHITE);
			verLayout.addView(countryView, layoutParams);
			
			scoreView = new TextView(context);
			scoreView.setText("Score :  " + dto.getScore());
			scoreView.setTypeface(boldTypeFace);
			scoreView.setTextSize(16);
			scoreView.setTextColor(Color.WHITE);
			verLayout.addView(scoreView, layoutParams);
			
			levelsView = new TextView(context);
			levelsView.setText("Completed Levels :  " + dto.getCompletedLevels());
			levelsView.setTypeface(boldTypeFace);
			levelsView.setTextColor(Color.WHITE);
			levelsView.setTextSize(16);
			verLayout.addView(levelsView, layoutParams);
		}
	}

}
