/*
 * One track of a GuitarRecord, holding a main-track flag, an event list and a playback position.
 * Of these, only the position can change after construction.
 */
package com.privelia.rupianomaster.record;

import com.privelia.rupianomaster.midi.event.RecordEvent;

import java.util.ArrayList;
import java.util.List;

public class RecordTrack {

    private boolean isMain;

    private List<RecordEvent> items;

    private int position;

    /**
     * The GuitarRecord argument is not kept. The list starts empty and the position starts at 0.
     */
    public RecordTrack(GuitarRecord guitarRecord, boolean isMain) {
        this.isMain = isMain;
        this.items = new ArrayList<RecordEvent>();
        this.position = 0;
    }

    public void addItem(RecordEvent event) {
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLevel(int level) {

    }

}
