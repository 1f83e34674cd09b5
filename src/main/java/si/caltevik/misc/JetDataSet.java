/*
 * Groups a listener, a row list, and current and previous field lists.
 */
package si.caltevik.misc;

import java.util.ArrayList;

public class JetDataSet {

	JetDataSetListener jetdatasetlistener;
	ArrayList jetdataary;
	JetDataList jetcurlist;
	JetDataList jetprevlist;

public JetDataList jetGetCurrentList( ) {
	return jetcurlist;
	
}

}
