package com.veltavan.poems;

import android.app.Application;
import android.content.Context;

/**************************************************************************
 * MainApplication: This class is overridden from application class, 
 * 					objects of this class are used in activities for context purpose.
 *
 ***************************************************************************/
public class MainApplication extends Application{
	/**
	 * Holds whichever activity last called setContext(). It is null until an activity's initDb()
	 * runs.
	 */
	private Context ObjContext;
					
	public Context getContext() {
		return ObjContext;
	}

	public void setContext(Context objContext) {
		this.ObjContext = objContext;
	}
}
