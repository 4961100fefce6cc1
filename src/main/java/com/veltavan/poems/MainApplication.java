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
	 * Holds the context that an activity's initDb() sets, the application itself. It is null until
	 * an activity's initDb() runs.
	 */
	private Context ObjContext;
					
	public Context getContext() {
		return ObjContext;
	}

	public void setContext(Context objContext) {
		this.ObjContext = objContext;
	}
}
