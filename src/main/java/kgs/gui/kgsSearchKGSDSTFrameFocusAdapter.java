/*
 * Forwards focus-lost events from the DST search frame's text fields to its focusLost method,
 * where queries are built.
 */
package kgs.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class kgsSearchKGSDSTFrameFocusAdapter extends FocusAdapter {
	kgsSearchKGSDSTFrame adaptee;

	kgsSearchKGSDSTFrameFocusAdapter( kgsSearchKGSDSTFrame adaptee ) {
		this.adaptee = adaptee;
	}

	public void focusLost( FocusEvent e ) {
		adaptee.focusLost( e );
	}
}
