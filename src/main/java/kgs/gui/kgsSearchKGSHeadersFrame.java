package kgs.gui;

import java.awt.event.FocusEvent;

import javax.swing.JFrame;

/**
 * A search window for KGS well headers; kgsSearchKGSHeadersFrameFocusAdapter passes the focus
 * loss of its text fields to focusLost().
 */
public abstract class kgsSearchKGSHeadersFrame extends JFrame {

//  Event : FocusLost
	protected abstract void focusLost(FocusEvent e);
}
