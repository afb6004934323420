/*
 * Forwards focus-lost events to the focusLost method of the kgsSearchKGSHeadersFrame instance
 * given at construction.
 */
package kgs.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class kgsSearchKGSHeadersFrameFocusAdapter extends FocusAdapter {
	kgsSearchKGSHeadersFrame adaptee;

	kgsSearchKGSHeadersFrameFocusAdapter( kgsSearchKGSHeadersFrame adaptee ) {
		this.adaptee = adaptee;
	}

	public void focusLost( FocusEvent e ) {
		adaptee.focusLost( e );
	}
}
