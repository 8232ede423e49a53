/*
 * Holds a SectionModel reference passed to the constructor and exposed through a getter and
 * setter, with no copying.
 */
package com.calvirio.educloud.event;

import com.calvirio.educloud.model.SectionModel;

public class SectionSelectEvent {
    SectionModel section;

    public void setSection(SectionModel section) {
        this.section = section;
    }

    public SectionModel getSection() {
        return section;
    }

    public SectionSelectEvent(SectionModel section) {
        this.section = section;
    }
}
