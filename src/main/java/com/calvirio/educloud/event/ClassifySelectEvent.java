/*
 * Carries one ClassifyModel reference, set by the constructor and replaceable through the setter;
 * the model is stored as given, not copied.
 */
package com.calvirio.educloud.event;

import com.calvirio.educloud.model.ClassifyModel;

public class ClassifySelectEvent {

    ClassifyModel classify;

    public ClassifySelectEvent(ClassifyModel classify) {
        this.classify = classify;
    }

    public void setClassify(ClassifyModel classify) {
        this.classify = classify;
    }

    public ClassifyModel getClassify() {
        return classify;
    }
}
