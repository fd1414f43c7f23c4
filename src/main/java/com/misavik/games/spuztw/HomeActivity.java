/*
 * Main menu screen of the puzzle game. onCreate sets up the local database and starts the Airpush
 * client, and homeClickListener sends each menu button to the matching activity or dialog. Play
 * Next works out the next unsolved puzzle from the database's completed count and launches the
 * activity that PuzzleUtil.deriveTarget picks. The More Option dialog's buttons are handled by
 * moreOptionListener, which opens store pages or a share chooser. Back never closes the screen
 * directly: it shows either a promo dialog or a rating prompt, and the activity calls finish only
 * from those dialogs.
 */
package com.misavik.games.spuztw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.psonak.kupoyp149448.Airpush;

import java.util.List;

public class HomeActivity extends Activity implements PuzzleConstants {
	
	boolean playNext = true;

	PuzzleUtil puzzleUtil;
	DatabaseUtil databaseUtil;
	private Airpush airpush;
	
	AlertDialog.Builder moreOptionBuilder;
	AlertDialog moreOptionDialog;
    AlertDialog.Builder selfAdBuilder;
    AlertDialog selfAdDialog;

    /**
     * configureDatabase runs before anything reads the completed count. The Airpush client is
     * built only while the field is still null, and push notifications are started on every
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
       // Start Up DataBase
        configureDatabase();
        if(airpush == null){
            airpush =  new Airpush(getApplicationContext(),null);
        }
        airpush.startPushNotification(false);
    }
    
    
    @Override
  	protected void onResume() {
  		super.onResume();
  	}
         
    /**
     * Shared click handler for the home buttons that chooses a branch by view id; an id that
     * matches no branch does nothing. Each screen it opens uses FLAG_ACTIVITY_REORDER_TO_FRONT, so
     * an existing instance of that activity is brought forward instead of being stacked again.
     */
    public void homeClickListener(View view) {
    	
    	//PLAY SLIDING PUZZLE GAME
    	if(view.getId() == R.id.play_next) {
    		// THIS IS PLAY NEXT OPTION
    		int completedPuzzle = getDatabaseUtil().getCompletedCount();
    		// The next puzzle is one past the completed count, with a cap of 60. With 12 completed
    		// it builds puzzle 13 named image13; with 60 completed, 61 is over the cap and only a
    		// toast is shown.
    		if(completedPuzzle + 1 > 60) {
    			Toast.makeText(getApplicationContext(), "You have solved all the puzzles", Toast.LENGTH_SHORT).show();
    		} else {
    			PuzzleDTO puzzleDTO = new PuzzleDTO();
    			puzzleDTO.setImageNumber(String.valueOf(completedPuzzle + 1));
    			puzzleDTO.setImageName("image" + String.valueOf(completedPuzzle + 1));
    			// A fresh puzzle starts in the playing state with zero moves, time and play count,
    			// all stored as strings.
    			puzzleDTO.setStatus(STATUS_PLAYING);
    			puzzleDTO.setMoves("0");
    			puzzleDTO.setTime("0");
    			puzzleDTO.setPlayedTimes("0");
    			// The DTO returned by deriveTarget is the one used from here on, and its
    			// getPuzzleClass decides which activity the intent starts.
    			puzzleDTO = getPuzzleUtil().deriveTarget(puzzleDTO);
    			Intent puzzleActivity = new Intent(getApplicationContext(), puzzleDTO.getPuzzleClass());
    			// The DTO goes to the puzzle activity under the extra key PuzzleNow, so PuzzleDTO
    			// must be a type that an Intent extra can carry.
    			puzzleActivity.putExtra("PuzzleNow", puzzleDTO);
    			puzzleActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    			startActivity(puzzleActivity);
    		}
    	} 
    	//VIEW USER RECORDS
    	else if(view.getId() == R.id.my_records) {
    		Intent recordsActivity = new Intent(getApplicationContext(), PuzzleHomeActivity.class);
    		recordsActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    		startActivity(recordsActivity);
    	} 
    	
    	//VIEW COMPLETED PUZZLES
    	else if(view.getId() == R.id.view_pics) {
    		int totalPlayed = getDatabaseUtil().getCompletedCount();
    		// The gallery opens only after at least one puzzle is completed; at zero a toast is
    		// shown instead.
    		if(totalPlayed == 0) {
    			Toast.makeText(getApplicationContext(), "You are yet to complete a puzzle", Toast.LENGTH_SHORT).show();
    		} else {
    			Intent viewAllActivity = new Intent(getApplicationContext(), ViewAllImagesActivity.class);
    			viewAllActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    			startActivity(viewAllActivity);
    		}
    	} 
    	
    	//MORE OPTIONS FOR RATING ETC.    	
    	else if(view.getId() == R.id.more_option){
    		// A new builder and dialog are made on every tap, and the fields keep only the latest
    		// one. The dialog body is the inflated more_action layout.
    		moreOptionBuilder = new AlertDialog.Builder(this);
    		moreOptionBuilder.setTitle("More Option");
    		View moreOptionLayout = getLayoutInflater().inflate(R.layout.more_action, null);
    		moreOptionBuilder.setView(moreOptionLayout);
	        moreOptionDialog = moreOptionBuilder.create();
	        moreOptionDialog.show();
    	}
    	
    	//VIEW USER SCORE
    	else if(view.getId() == R.id.my_score){
    		Intent scoreActivity = new Intent(getApplicationContext(), UserScoreActivity.class);
    		scoreActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    		startActivity(scoreActivity);
    	}
    	
    	//View Leader Board
    	else if(view.getId() == R.id.best_players){
    		Intent leaderBoardActivity = new Intent(getApplicationContext(), LeaderBoardActivity.class);
    		leaderBoardActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    		startActivity(leaderBoardActivity);
    	}
    	//Launch Adult Jokes
    	else if(view.getId() == R.id.adult_jokes){
    		Intent jokesActivity = new Intent(getApplicationContext(), AllJokesActivity.class);
    		jokesActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    		startActivity(jokesActivity);
    	}
    }
    
    /**
     * Listener for More Option click
     * @param view
     */
    public void moreOptionListener(View view){
    	// Branches by the tapped view's id, and any other id is ignored. The first branch opens a
    	// store page, the second opens a developer page, and the third opens a share chooser.
    	if(view.getId() == R.id.rating_button) {
    		downloadRequestedApp("com.misavik.games.spuzfr");
    	} else if(view.getId() == R.id.other_apps){
    		openMyPage("https://play.google.com/store/apps/developer?id=Example+Studio");
    	} else if(view.getId() == R.id.recommend_app){
    		recommendApp();
    	}
    }
    
    private void downloadRequestedApp(String packageName) {
    	Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + packageName));
		startActivity(intent);
    }
    
    /**
     * Method to open our page
     * @param uri
     */
    private void openMyPage(String uri){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(uri));
		startActivity(intent);
    }
    
    private void recommendApp(){
    	// The plain-text message is sent through ACTION_SEND. createChooser makes the user pick
    	// the sending app each time instead of using a saved default.
    	Intent emailIntent = new Intent(Intent.ACTION_SEND);
    	emailIntent.setType("text/plain");
    	emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Interesting Android Application");
    	emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi, Check below link for an very interesting Android application: \n\n" 
    			+ " https://play.google.com/store/apps/details?id=com.misavik.games.spuzfr" 
    			+ " \n\n Thanks");
    	startActivity(Intent.createChooser(emailIntent, "Select Email Application")); 	
	}
    
    private void configureDatabase(){
    	getDatabaseUtil().createDatabase();
    }
    
    public DatabaseUtil getDatabaseUtil() {
    	// Returns the instance passed to setDatabaseUtil if there is one. Otherwise it builds a
    	// new DatabaseUtil on each call without storing it, so separate calls then get separate
    	// instances.
    	return (databaseUtil == null) ? new DatabaseUtil(getApplicationContext()) : databaseUtil;
    }

	public void setDatabaseUtil(DatabaseUtil databaseUtil) {
		this.databaseUtil = databaseUtil;
	}
	
	public PuzzleUtil getPuzzleUtil() {
    	// Follows the same rule as getDatabaseUtil: the injected PuzzleUtil if one is set,
    	// otherwise a new one on each call.
    	return (puzzleUtil == null) ? new PuzzleUtil(getApplicationContext()) : puzzleUtil;
    }

	public void setPuzzleUtil(PuzzleUtil puzzleUtil) {
		this.puzzleUtil = puzzleUtil;
	}
	
	@Override
	public void onBackPressed() {
		//Ad for other apps
		boolean othersAppPresent = checkIfAppInstalled("com.misavik.games.spuznine");
		if(!othersAppPresent){
			displaySelfAd();
		} else{
			showRatingDialog();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void displaySelfAd() {
		// Screen metrics are read first because each ad button is later sized to a third of the
		// screen width, for example 240 px on a 720 px wide display.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		selfAdBuilder = new AlertDialog.Builder(this);
		View adLayout = getLayoutInflater().inflate(R.layout.ad_other_apps, null);
		selfAdBuilder.setView(adLayout);
        selfAdDialog = selfAdBuilder.create();
        selfAdDialog.setTitle("Enjoy latest SEXY Lingerie Game");
        selfAdDialog.show();
        // These calls come after show, once the dialog's content view has been installed; before
        // show, the findViewById calls below would find nothing.
        selfAdDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        selfAdDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // The inflated layout's parent is the dialog's container, and it gets 10 px of padding on
        // each side.
        ViewGroup parent =(ViewGroup) adLayout.getParent();
        parent.setPadding(10, 10, 10, 10);
        // Cancelling the dialog, by back or by a tap outside it, also finishes the activity.
        selfAdDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        	@Override
        	public void onCancel(DialogInterface dialog) {
        		finish();
        	}
        });
        Button cancelButton = selfAdDialog.findViewById(R.id.ad_cancel);
        Button downloadButton = selfAdDialog.findViewById(R.id.ad_download);
        // Both buttons share one LayoutParams, which gives each a third of the screen width and
        // its natural height.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(metrics.widthPixels / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelButton.setLayoutParams(layoutParam);
        downloadButton.setLayoutParams(layoutParam);
	}
	
	
	/**
	 * Click Listener for showing Add for other applications
	 * @param view
	 */
	public void adClickListerner(View view) {
		// Both ad buttons end the activity; the download button first opens the store page of the
		// advertised package.
		if(view.getId() == R.id.ad_cancel) {
			finish();
		} else if(view.getId() == R.id.ad_download) {
			downloadRequestedApp("com.misavik.games.spuznine");
			finish();
		}
	}
	
	/**
	 * Check if App is already installed
	 * @param targetPackage
	 * @return
	 */
	private boolean checkIfAppInstalled(String targetPackage){
	    boolean targetPresent = false;
	    // Goes through every installed package and skips entries with no version name. It stops at
	    // the first name that matches, ignoring case, and returns false if none match.
	    List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);

	    for (int i = 0; i < packs.size(); i++) {
	        PackageInfo p = packs.get(i);
	        if (p.versionName == null) {
	            continue;
	        }
	        if (p.packageName.equalsIgnoreCase(targetPackage)) {
	            targetPresent = true;
	            break;
	        }
	    }
	   return targetPresent;
	}
	
	/**
	 * Later finishes the activity. OKAY opens this app's store page and leaves the activity
	 * running behind it.
	 */
	private void showRatingDialog(){
	   	AlertDialog.Builder ratingAlertbox = new AlertDialog.Builder(this);
		ratingAlertbox.setMessage("Would you like to rate this game in Google Play");
		ratingAlertbox.setNegativeButton("Later", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog , int which) {
				finish();
			}
		});
		ratingAlertbox.setPositiveButton("OKAY", new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog , int which) {
				downloadRequestedApp("com.misavik.games.spuztw");
			}
		});
		ratingAlertbox.show();
	}
}
