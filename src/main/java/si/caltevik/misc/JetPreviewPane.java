package si.caltevik.misc;

import javax.swing.JPanel;

/**
 Pane object for printout preview.
*/

public class JetPreviewPane extends JPanel {
}
