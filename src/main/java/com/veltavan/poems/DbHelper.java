package com.veltavan.poems;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**************************************************************************
 * DbHelper: This class is used to return database related operations.
 *           object of this class is used in activities to get value from database. 
 *
 ***************************************************************************/
public class DbHelper {
	/**
	 * Opened afresh by open() at the start of each query and closed again before the query
	 * returns, so no handle stays open between calls.
	 */
	private SQLiteDatabase db;
	/**
	 * Only one cursor exists at a time. open() closes the previous one before a new query replaces
	 * it.
	 */
	private Cursor cursor;
	private Context objContext;

	/**
	 * This must match the file name that MainActivity.restoreDatabase() copies from assets, or
	 * queries run against a different file.
	 */
	private final static String DATABASE_NAME = "hindi.db";

	private final static String TABLE_MASTER = "rhymes";
	private final static String _ID = "_id";
	private final static String TITLE = "title";
	private final static String Detail = "desc";
	
	
	public DbHelper(Context context) {
		try {
			//Getting context from Application class for database object open operation.
			objContext=context;
			db = context.openOrCreateDatabase(DATABASE_NAME,	SQLiteDatabase.OPEN_READWRITE, null);	
		} catch (Exception ex) {
			close();
			ex.printStackTrace();
		}
		finally{
			// The finally block closes the database even on success. Every query method reopens it
			// through open(), so the constructor's lasting effect is keeping the context.
			close();
		}
	}
	
	
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		close();
	}
	
	
	/**************************************************************************
	 * open(): This method is called when we open this database only. 
	 * 
	*****************************************************************************/
	private void open() {
		try {
			closeCursor();
			db = objContext.openOrCreateDatabase(DATABASE_NAME,	SQLiteDatabase.OPEN_READWRITE, null);

		} catch (Exception ext) {
			close();
			ext.printStackTrace();
		}
	}

	/**************************************************************************
	 * close(): This method is called when we closed serially all database connection.
	 * 
	*****************************************************************************/
	private void close() {
		try {
			closeCursor();
			closeDB();
		} catch (Exception ex) {
			close();
			ex.printStackTrace();
		}
	}
	
	/**************************************************************************
	 * closeDB(): closing current database object operation.
	 * 
	*****************************************************************************/
	private void closeDB() {
		try {
			if (db != null && db.isOpen()) {
				db.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**************************************************************************
	 * closeCursor(): closing cursor object .
	 * 
	*****************************************************************************/
	private void closeCursor() {
		try {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception ex) {
			closeDB();
			ex.printStackTrace();
		}
	}

	/**************************************************************************
	 * checkDbExist(): returns the title stored for the given id, used to check
	 *                 whether the right database is in place.
	 * 
	*****************************************************************************/
	public String checkDbExist(int id) {
		// The result stays the empty string when no row matches or the query throws an
		// SQLException, so callers get "" and never null.
		String result="";
		int numRows;
		try {
			open();

			cursor = db.query(TABLE_MASTER, new String[] { TITLE}, _ID + "='"+id+"'", null, null, null, null);
			numRows = cursor.getCount();
			if(numRows>0){
				// A new cursor sits before the first row, so it must be moved before getString(0).
				cursor.moveToFirst();
				 result = cursor.getString(0);
			}
			close();


		} catch (SQLException ex) {
			close();
			ex.printStackTrace();

		}

		return  result;

	}
	
	
	/**************************************************************************
	 * getTitle(): return list of titles of all the poems from database.
	 * 
	*****************************************************************************/
	public List<Rhyme> getTitle() {
		List<Rhyme> ret = new ArrayList<Rhyme>();		
		int numRows;
		try {
			open();
			// Rows are sorted by title ascending, the same order as getRhymedetails(). A list
			// position from MainActivity then picks the same poem in DetailsActivity.

			//Executing SQL query to get rhyme titles based on order by clause given by us for sorting
			//by rhyme title
			cursor = db.query(TABLE_MASTER, new String[] { _ID, TITLE }, null, null, null, null, TITLE + " ASC ");
			numRows = cursor.getCount();
			cursor.moveToFirst();

			// With zero rows the loop never runs and an empty list is returned. moveToFirst on an
			// empty cursor just returns false.
			for (int i = 0; i < numRows; ++i) {
				Rhyme row = new Rhyme();
				
				row._Id=cursor.getInt(0);
				row.Title = cursor.getString(1);
				//Adding row to the list object
				ret.add(row);
				cursor.moveToNext();
			}
			close();
		} catch (SQLException ex) {
			close();
			ex.printStackTrace();
		}

		return ret;
	}

	
	/**************************************************************************
	 * getRhymedetails(): return list of details of all the poems from database along. 
	 * 				      with titles
	 * 
	 *************************************************************************/

	public List<Rhyme> getRhymedetails() {
		List<Rhyme> ret = new ArrayList<Rhyme>();

		int numRows;

		try {
			open();
			// The column order _id, desc, title fixes the getInt(0), getString(1), getString(2)
			// reads below. The TITLE ASC order must stay the same as in getTitle().

			//Executing SQL query to get Title and details, having order by clause for sorting
			cursor = db.query(TABLE_MASTER, new String[] { _ID, Detail, TITLE }, null, null, null, null,  TITLE + " ASC ");
			numRows = cursor.getCount();
			cursor.moveToFirst();

			for (int i = 0; i < numRows; ++i) {
				Rhyme row = new Rhyme();
				row._Id=cursor.getInt(0);
				row.Detail = cursor.getString(1);
				row.Title = cursor.getString(2);
				//Adding row to rhyme object list
				ret.add(row);
				cursor.moveToNext();
			}
			close();
		} catch (SQLException ex) {
			close();
			ex.printStackTrace();
		}

		return ret;
	}

	/**************************************************************************
	 * Rhyme: Database model object
	 * 		  It is used to populate database data into model object.
	 *
	****************************************************************************/
	public class Rhyme
	{
		/**
		 * Filled from _id, title and desc. Detail stays null when the row comes from getTitle().
		 */
		public int _Id;
		public String Title;
		public String Detail;
	}
}
