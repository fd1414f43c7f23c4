package com.misavik.games.spuztw;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the jokes of adult_jokes.xml in the file's order, each with its type.
 */
public class AllJokesActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		for (JokesDTO jokesDTO : new JokeUtil().getAllJokeList(this)) {
			rows.add(jokesDTO.getJokeContent() + "\n(" + jokesDTO.getJokeType() + ")");
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
