/*
 * Callbacks at a data set group's start and end; either may throw JetException.
 */
package si.caltevik.misc;

import si.caltevik.report.JetException;

public interface JetDataSetListener {

public void jetGroupBegin( JetDataSet dataset ) throws JetException;

public void jetGroupEnd( JetDataSet dataset ) throws JetException;

}
