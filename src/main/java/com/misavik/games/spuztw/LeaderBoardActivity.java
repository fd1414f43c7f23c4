/*
 * Leader board screen that fetches player rankings over the network on a background thread and
 * shows them in the list. Three tabs choose all-time, the user's country or the current month.
 * Each tap clears the list, restyles the tab buttons and starts a new load. Each load takes a
 * number from the loads counter and posts its result to the handler under that number. A Mobclix
 * banner is added in onCreate before the first, all-time load starts.
 */
package com.misavik.games.spuztw;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import net.iharder.Base64;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LeaderBoardActivity extends ListActivity implements PuzzleConstants {

	ListView listView;
	Button worldButton;
	Button countryButton;
	Button monthButton;
	private ArrayList<UserDTO> userList;
	private LeaderBoardAdapter leaderBoardAdapter;
	private TextView empty;
	TextView messageView;
	boolean isWorld = true;
	boolean exceptionFaced;
	/** Counts the loads started; only the latest one's result shows. */
	private int loads;
	/**
	 * Handler that shows the loaded leaders or an error message
	 */
	public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
        	// An earlier tab's load may end after the latest one: its result is dropped.
        	if(message.what != loads) {
        		return;
        	}
        	// A failed load sends no list.
        	userList = (ArrayList<UserDTO>) message.obj;
        	// A null obj, which is what sendEmptyMessage delivers on failure, marks an error and
        	// leaves the adapter unchanged. exceptionFaced is reset at the end, so it is true only
        	// during this call.
        	exceptionFaced = userList == null;
        	if(exceptionFaced) {
        		messageView.setText("Error while loading Leaders details. Please retry");
        	} else {
        		// A successful result replaces the adapter with one over the new list, and the
        		// empty view appears when that list has no rows.
        		leaderBoardAdapter = new LeaderBoardAdapter(getApplicationContext(), userList, LeaderBoardActivity.this);
                setListAdapter(leaderBoardAdapter);          
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setEmptyView(empty); 
        		messageView.setText("");
        	}
        	exceptionFaced = false;
        }
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaders);
		// Views are looked up before getLeadersDetails runs, because the handler writes to
		// messageView and listView.
		messageView = findViewById(R.id.leaders_message);
		worldButton = findViewById(R.id.list_world);
		countryButton = findViewById(R.id.list_country);
		monthButton = findViewById(R.id.list_month);
		empty = findViewById(android.R.id.empty);
		listView = getListView();
		createAd();
		getLeadersDetails();
	}
	
	private void getLeadersDetails(){
		messageView.setText("Loading best players for all time");
		// The counter is incremented on the main thread and its value is captured in a final
		// local, so the worker reports under the number its own load received.
		final int load = ++loads;
		new Thread(){
            @Override
            public void run() {
            	HttpUtil util = new HttpUtil();
            	try{
            		// The list is fetched on this worker thread and handed back through the
            		// handler, which runs on the main thread where views can be changed. Any
            		// exception becomes an empty message with the same number.
            		handler.obtainMessage(load, util.getLeaderList()).sendToTarget();
            	} catch(Exception e) {
            		handler.sendEmptyMessage(load);
            	}
            }
		}.start();
	}
	
	
	
	private void createAd() {
		MobclixAdView adview = new MobclixMMABannerXLAdView(this);
		LinearLayout adLayout = findViewById(R.id.home_ad_layout);
		adLayout.addView(adview);
	}
	
	private void getLeadersDetailsMyCountry(){
		messageView.setText("Loading best player in your country");
		final int load = ++loads;
		new Thread(){
            @Override
            public void run() {
            	HttpUtil util = new HttpUtil();
            	try{
            		// generateUserId also runs on this worker thread, so a failure there is caught
            		// like a network failure and shows the error text.
            		handler.obtainMessage(load, util.getLeaderListMyCountry(generateUserId())).sendToTarget();
            	} catch(Exception e) {
            		handler.sendEmptyMessage(load);
            	}
            }
		}.start();
	}
	
	/**
	 * Click Listener for all different buttons
	 * @param view
	 */
	public void listChangeListener(View view) {
		messageView.setText("");
		// An empty adapter is set before the new load begins, so the previous tab's rows disappear
		// while loading. The tapped tab gets a drawable different from the one the other two get.
		userList = new ArrayList<UserDTO>();
		leaderBoardAdapter = new LeaderBoardAdapter(getApplicationContext(), userList, this);
        setListAdapter(leaderBoardAdapter); 
		if(view.getId() == R.id.list_world) {
			worldButton.setBackgroundResource(R.drawable.wolrd_e);
			countryButton.setBackgroundResource(R.drawable.mycon_d);
			monthButton.setBackgroundResource(R.drawable.month_d);
			getLeadersDetails();
		} else if(view.getId() == R.id.list_country){
			worldButton.setBackgroundResource(R.drawable.wolrd_d);
			countryButton.setBackgroundResource(R.drawable.mycon_e);
			monthButton.setBackgroundResource(R.drawable.month_d);
			getLeadersDetailsMyCountry();
		}else if(view.getId() == R.id.list_month){
			worldButton.setBackgroundResource(R.drawable.wolrd_d);
			countryButton.setBackgroundResource(R.drawable.mycon_d);
			monthButton.setBackgroundResource(R.drawable.month_e);
			getLeadersDetailsThisMonth();
		}
	}
	
	/**
	 * Method to create UserId
	 * @return
	 */
	private String generateUserId() {
		// The device id string from TelephonyManager is Base64-encoded from its default-charset
		// bytes and passed as the user key for the country query.
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		return Base64.encodeBytes(imei.getBytes());
	}
	
	
	private void getLeadersDetailsThisMonth(){
		messageView.setText("Loading leaders for this month......");
		final int load = ++loads;
		new Thread(){
            @Override
            public void run() {
            	HttpUtil util = new HttpUtil();
            	try{
            		Date d = new Date();
            		DateFormat form = new SimpleDateFormat("yyyy-MM-dd");
            		String thisMonth = form.format(d);
            		// The yyyy-MM-dd format puts the year, a hyphen, the month and a hyphen in the
            		// first eight characters, so replacing the day with 01 gives the first day of
            		// the current month in the same format.
            		String month = thisMonth.substring(0, 8) + "01";
            		handler.obtainMessage(load, util.getLeaderListThisMonth(month)).sendToTarget();
            	} catch(Exception e) {
            		handler.sendEmptyMessage(load);
            	}
            }
		}.start();
	}
}
