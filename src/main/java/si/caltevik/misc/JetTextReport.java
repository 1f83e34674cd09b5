/*
 * Declares a text report that adds nothing to JetReport.
 */
package si.caltevik.misc;

import si.caltevik.report.JetReport;

public class JetTextReport extends JetReport
{
}
