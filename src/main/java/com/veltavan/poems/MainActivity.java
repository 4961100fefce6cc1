/*
 * Startup screen: makes sure the poem database is in place and lists every poem title in a
 * RecyclerView. onCreate builds a DbHelper through initDb() and reads one stored title with
 * checkDbExist(46). When that title lacks the expected word, restoreDatabase() copies the bundled
 * database file from assets over the app's database file. It then reads the titles sorted by title
 * and hands them to MyAdapter. A tapped position goes as the "data" extra to DetailsActivity,
 * which loads its own list in the same order.
 */
package com.veltavan.poems;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class MainActivity extends Activity{

    private DbHelper dbInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppLovinSdk.initializeSdk(this);
        setContentView(R.layout.activity_main);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        {

            try {

                dbInstance = initDb();

                // checkDbExist returns an empty string when the row is missing or the query fails.
                // A missing row and a title without the expected word therefore both lead to the
                // copy before any titles are read.
                if (!dbInstance.checkDbExist(46).contains("Deewali")) {
                    restoreDatabase();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {

                // If initDb() left dbInstance null, this call throws and the list gets no adapter;
                // the exception is only printed.
                List<DbHelper.Rhyme> titleList = dbInstance.getTitle();

                final String[] titleArr = new String[titleList.size()];

                for (int i = 0; i < titleList.size(); ++i) {

                    DbHelper.Rhyme rDetail = titleList.get(i);
                    titleArr[i] = rDetail.Title;

                }

                try {

                    MyAdapter.RecyclerViewClickListener listener = new MyAdapter.RecyclerViewClickListener() {
                        @Override
                        public void onClick(View v, int position) {

                            //Starting new activity to show details of rhyme title
                            Intent in = new Intent(MainActivity.this, DetailsActivity.class);
                            //Passing index of tapped title.
                            in.putExtra("data", position);
                            startActivity(in);

                            //showing AppLovin interstitial adds, if they are available
                            if (AppLovinInterstitialAd.isAdReadyToDisplay(MainActivity.this)) {
                                AppLovinInterstitialAd.show(MainActivity.this);
                            }

                        }
                    };

                    recyclerView.setAdapter(new MyAdapter(listener, titleArr));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**************************************************************************
     * initDb(): creating database object from application context and returning it
     * 
     *****************************************************************************/
    private DbHelper initDb() {
    	try
    	{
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
     * restoreDatabase(): copying the database kept in assets folder into the
     * 					 app's databases folder
     * 
     *****************************************************************************/
    private void restoreDatabase() {

        // The folder is taken from the path the platform uses for hindi.db, so the copied file is
        // the one DbHelper later opens with openOrCreateDatabase.
        String DB_PATH = getDatabasePath("hindi.db").getParent() + "/";

        InputStream myInput = null;
        OutputStream myOutput = null;
        try {

            myInput = getAssets().open("hindi.db");
            String outFileName = DB_PATH + "hindi.db";
            // FileOutputStream truncates an existing file, so the old database is replaced whole
            // rather than partly overwritten.
            myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // read() returns -1 at end of stream, so the loop stops at any result not above 0.
            // Each pass writes only the bytes read, so a final partial buffer of 300 bytes is
            // written as 300, not 1024.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here, also when opening or writing the output throws.
            try {
                if (myInput != null) myInput.close();
                if (myOutput != null) myOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
