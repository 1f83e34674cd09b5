package si.caltevik.report;

/**
 * Base of the reports: the report's name and description.
 */
public class JetReport {

	String jetreportname;
	String jetreportdes;

}
