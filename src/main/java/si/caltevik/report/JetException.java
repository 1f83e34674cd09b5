package si.caltevik.report;

/**
 * The exception of the report classes: a result code and a message text.
 */
public class JetException extends Exception {

	public int jetcode;

public JetException( int code, String text ) {
	super( text );
	jetcode = code;
}

}
