/*
 * Shows one poem at a time, its title and text in a font loaded from assets, and lets a bottom
 * navigation bar step backward and forward through all poems, copy or share the current text, or
 * open the app's store page. onCreate loads every poem through DbHelper.getRhymedetails() into two
 * parallel arrays and starts at the index passed in the "data" extra. currentIndex and tSize are
 * the state that every navigation branch reads. initDb() must run before any query, since it
 * builds the DbHelper from the application context.
 */
package com.veltavan.poems;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;

import java.util.List;

/**************************************************************************
 * DetailsActivity: This activity class is used for showing poem details of any tapped title
 *					and contains navigation view for showing different menu operations.
 * 
 ***************************************************************************/
public class DetailsActivity extends AppCompatActivity {

    private TextView tvResult, tvTitle;
    private ScrollView sv;
    /**
     * Parallel arrays filled once in onCreate: entry i of titleArr and entry i of detailArr come
     * from the same row, in the title-ascending order of getRhymedetails().
     */
    private String[] titleArr = null;
    private String[] detailArr = null;

    private DbHelper dbInstance;

    /**
     * Index of the poem on screen. It starts as the tapped list position and only moves by one
     * step in the previous and next branches.
     */
    private int currentIndex = 0;

    /**
     * Number of poems loaded. It stays 0 if onCreate fails before the list size is read, and then
     * the previous and next branches do nothing.
     */
    private int tSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_main);

        //Handling navigation views when tapped on different item of menu
        BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
                = new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        try {

                            // Moves one poem back. With tSize 0 the outer check skips everything,
                            // and at index 0 only a toast shows; at index 3 the scroll view
                            // returns to the top and poem 2 is shown.
                            if (currentIndex < tSize) {
                                if (currentIndex == 0) {
                                    Toast.makeText(DetailsActivity.this, "No more", Toast.LENGTH_SHORT).show();
                                } else {
                                    sv.scrollTo(0, 0);
                                    currentIndex--;
                                    tvTitle.setText(titleArr[currentIndex]);
                                    tvResult.setText(detailArr[currentIndex]);
                                }


                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    case R.id.navigation_dashboard:
                        try {
                            // Copies the whole text of the poem on screen. An index outside the
                            // array throws and is caught here, so nothing is copied.
                            copyClipBoard(detailArr[currentIndex]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    case R.id.navigation_notifications:
                        try {
                            // Hands the current poem text to the share chooser built in
                            // shareIntent().
                            shareIntent(detailArr[currentIndex]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;

                    case R.id.navigation_review:

                        try {
                            // Opens the app's store listing in whatever app handles the view
                            // intent. If no app does, startActivity throws and the exception is
                            // only printed.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id=com.veltavan.poems"));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;

                    case R.id.navigation_next:
                        try {

                            // Moves one poem forward. The last valid index is tSize - 1, so with 5
                            // poems index 4 only shows a toast, while index 2 moves to 3.
                            // Scrolling to the top first makes the next poem start at its
                            // beginning.
                            if (currentIndex < tSize) {
                                if (currentIndex == tSize - 1) {
                                    Toast.makeText(DetailsActivity.this, "No more", Toast.LENGTH_SHORT).show();
                                } else {
                                    sv.scrollTo(0, 0);
                                    currentIndex++;
                                    tvTitle.setText(titleArr[currentIndex]);
                                    tvResult.setText(detailArr[currentIndex]);
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                }
                // Menu ids not handled above return false, so the item is not shown as selected.
                return false;
            }

        };

        
        try {
            // The font is loaded once and set on both text views, so the title and the poem text
            // render with the bundled font.
            Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/DroidHindi.ttf");

            tvResult = findViewById(R.id.tvResult);
            tvTitle = findViewById(R.id.tvtitle);
            
            tvResult.setTypeface(tf);
            tvTitle.setTypeface(tf);
            
            sv = findViewById(R.id.scrollView1);
            
            //Enabling bottom navigation menu
            BottomNavigationView navigation = findViewById(R.id.navigation);
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

            // initDb() also assigns dbInstance. If it failed, the query below throws and is caught
            // at the end, leaving both text views unset.
            dbInstance = initDb();
            // The list position tapped in MainActivity, with 0 as the default. It indexes the same
            // order here because getTitle() and getRhymedetails() both sort by title ascending.
            int index = getIntent().getIntExtra("data", 0);
            //Getting whole poem details and title from model list and using them as string array
            List<DbHelper.Rhyme> detailList = dbInstance.getRhymedetails();
            tSize = detailList.size();
            currentIndex = index;

            this.detailArr = new String[tSize];
            this.titleArr = new String[tSize];

            for (int i = 0; i < tSize; ++i) {
                DbHelper.Rhyme rDetail = detailList.get(i);
                detailArr[i] = rDetail.Detail;
                titleArr[i] = rDetail.Title;
            }

            // An index outside 0..tSize-1 throws here and is caught, leaving both text views as
            // the layout set them.
            tvTitle.setText(titleArr[currentIndex]);
            tvResult.setText(detailArr[currentIndex]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**************************************************************************
     * initDb(): creating database object from application context and returning it 
     * 
     *****************************************************************************/
    private DbHelper initDb() {
    	try
    	{
	        // The application context, not the activity, is stored before DbHelper is built,
	        // because DbHelper keeps that context for every later open().
	        MainApplication objApp = (MainApplication) getApplicationContext();
	        objApp.setContext(objApp);
	        dbInstance = new DbHelper(objApp.getContext());
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
        return dbInstance;
    }
    
    /**************************************************************************
     * copyClipBoard(): Used to copy text to device clip board, this method is called
     * 					from the bottom navigation menu.
     * 
     *****************************************************************************/
    @SuppressLint("NewApi")
    private void copyClipBoard(String data) {
    	try
    	{
	        // Below Honeycomb only the android.text ClipboardManager is available. From Honeycomb
	        // on, the text is set through ClipData on android.content.ClipboardManager.
	        //Copying text based on SDK version
	
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
	            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	            assert clipboard != null;
	            clipboard.setText(data);
	        } else {
	            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	            // The label only describes the clip; the copied content is data.
	            ClipData clip = ClipData.newPlainText("text label", data);
	            assert clipboard != null;
	            clipboard.setPrimaryClip(clip);
	        }
	        Toast.makeText(DetailsActivity.this, "Text Copied", Toast.LENGTH_SHORT).show();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }

    
    /**************************************************************************
     * shareIntent(): share text through an app chosen by the user
     * 
     *****************************************************************************/
    private void shareIntent(String data) {
    	try
    	{
	        // ACTION_SEND with type text/plain lets any app that accepts plain text receive the
	        // poem. createChooser makes the user pick the target each time.
	        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	        sharingIntent.setType("text/plain");
	        sharingIntent.putExtra(Intent.EXTRA_TEXT, data);
	        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }

    /**************************************************************************
     * onBackPressed(): on tap of hardware back button, this method is called
     * 
     *****************************************************************************/
    @Override
    public void onBackPressed() {
        try {
        	
            // super.onBackPressed() finishes this activity first; the interstitial, if one is
            // loaded, is then shown as this screen closes.
            super.onBackPressed();

            if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                AppLovinInterstitialAd.show(this);
            }

        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
