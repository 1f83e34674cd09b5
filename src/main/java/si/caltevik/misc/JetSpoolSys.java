package si.caltevik.misc;

import si.caltevik.report.JetException;
import si.caltevik.zj.Zthcwin;
import si.caltevik.zp.Zprtparamreport;
import si.caltevik.zp.Zprtsplent;
import si.caltevik.zp.Zprtsplsys;

/**
 * Spool system working on a spool folder.
 */
public class JetSpoolSys
{ 
	/** default spool folder */
	public  static String SPL_DFAULT_FOLDER = Zprtsplsys.ZSPL_DFAULT_FOLDER;
	
	/**
	 * Spool system bound to the folder chosen in the constructor.
	 */
	Zprtsplsys zsplsys;

	/**
	 * Constructor, uses the default folder when none is given
	 */
	public JetSpoolSys(String spoolfolder)
	{
		String jetspoolfolder;
		// Only null falls back to the default folder. An empty string is passed through as given.
		if(spoolfolder == null) {
			jetspoolfolder = SPL_DFAULT_FOLDER;
		} else {
			jetspoolfolder = spoolfolder;
		}
		
		zsplsys = new Zprtsplsys(jetspoolfolder);
	}
	
	public void zaaini()
	{
		
	}

	/**
	 * Creates a spool entry with its Zprtsplent for that report in this system's folder.
	 *@param reportname name of the spool
	 *@param reportdes report description
	 *@param spool2harddisk if spooling to hard disk
	 *@param listener listener for results, or null
	 **/
	public JetSpoolEntry spoolEntryCreate(String reportname, String reportdes, boolean spool2harddisk, Zthcwin listener) throws JetException
	{  
		Zprtsplent splentry = zsplsys.zsplentcreate(new Zprtparamreport(reportname, reportdes));

		return new JetSpoolEntry(splentry);
	}
}
