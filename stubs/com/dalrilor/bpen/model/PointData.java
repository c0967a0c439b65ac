// Stand-in for the pen SDK (a device that can't be had here): one point the pen reports.
package com.dalrilor.bpen.model;

public class PointData {
    long page_id;
    int paper_type;
    float x;
    float y;
    float linewidth;
    boolean stroke_start;
    boolean stroke_end;
    int time_stamp;
    float decoderate;
    boolean isvirtual;

    public long getPage_id() {
        return page_id;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public int getPaper_type() {
        return paper_type;
    }

    public void setPaper_type(int paper_type) {
        this.paper_type = paper_type;
    }

    public float get_x() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float get_y() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getlinewidth() {
        return linewidth;
    }

    public void setLinewidth(float linewidth) {
        this.linewidth = linewidth;
    }

    public boolean isStroke_start() {
        return stroke_start;
    }

    public void setStroke_start(boolean stroke_start) {
        this.stroke_start = stroke_start;
    }

    public boolean isStroke_end() {
        return stroke_end;
    }

    public void setStroke_end(boolean stroke_end) {
        this.stroke_end = stroke_end;
    }

    public int getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(int time_stamp) {
        this.time_stamp = time_stamp;
    }

    public float getDecoderate() {
        return decoderate;
    }

    public void setDecoderate(float decoderate) {
        this.decoderate = decoderate;
    }

    public boolean isIsvirtual() {
        return isvirtual;
    }
}
