/*
 * Holds one recording: its file path, its start time and duration in milliseconds, and two UI
 * flags for selection in edit mode and for playback. Each field is a plain getter and setter pair
 * with no checks, so a null path or a negative time is stored as given.
 */
package com.renneza.echo.core.bean;

/**
 * 一条录音文件的信息
 */
public class Record {

    /**
     * 录音文件路径
     */
    private String path;

    /**
     * 文件修改时间，毫秒
     */
    private long startTime;

    /**
     * 时长，毫秒
     */
    private long duration;

    /**
     * 编辑模式下是否选中
     */
    private boolean selected;

    /**
     * 是否正在播放
     */
    private boolean playing;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Takes an int because FileUtils.getAudioDuration returns one; read back as a long.
     */
    public void setDuration(int duration) {
        // The int widens to long without loss, but a caller cannot pass a duration past
        // Integer.MAX_VALUE milliseconds, about 24.8 days.
        this.duration = duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
