/*
 * Holds one sampled pen point: position, timestamp, pen state flags, stroke index and widths, with
 * plain getters and setters. The display width is never set directly; setRawWidth stores the raw
 * value and then recomputes width through CommonUtils.toWidth, so the two stay in step.
 * Implementing Serializable lets a point be written out or passed along as a whole.
 */
package com.dalrilor.bpen.model;

import com.dalrilor.bpen.common.CommonUtils;

import java.io.Serializable;

public class BasePointData implements Serializable {

    long timestamp;
    float posX;
    float posY;
    int rawWidth;
    float width;
    boolean pressed;
    boolean hovering;
    /**
     * Explicitly false at creation; only setSelected changes it.
     */
    boolean selected = false;
    double sampleTime;
    int strokeIndex;
    float lineWidth;

    public float getLineWidth() {
        return lineWidth;
    }

    public void setSampleTime(double sampleTime) {
        this.sampleTime = sampleTime;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setStrokeIndex(int strokeIndex) {
        this.strokeIndex = strokeIndex;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setRawWidth(int rawWidth) {
        this.rawWidth = rawWidth;
        // Recomputed on every raw-width change so getWidth reflects the latest raw value;
        // assigning rawWidth directly from the same package would skip this and leave width stale.
        updateWidth();
    }

    public void setHovering(boolean hovering) {
        this.hovering = hovering;
    }

    public int getStrokeIndex() {
        return strokeIndex;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public int getRawWidth() {
        return rawWidth;
    }

    public double getSampleTime() {
        return sampleTime;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public float getWidth() {
        return width;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isHovering() {
        return hovering;
    }

    public boolean isPressed() {
        return pressed;
    }

    // Derives the display width from the raw width value
    public void updateWidth() {
        // Overwrites width from the current rawWidth only; lineWidth is a separate value set
        // through its own setter and is not touched here.
        this.width = CommonUtils.toWidth(rawWidth);
    }
}
