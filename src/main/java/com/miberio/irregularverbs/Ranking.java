/*
 * Value holder for one ranking row: display position, player name, score and a date, set through
 * the setters from the constructor and read by RankingsAdapter and RankingsActivity.
 */
package com.miberio.irregularverbs;

public class Ranking {
    /**
     * Counted from 1 in RankingsActivity; RankingsAdapter bolds the row whose position is 1.
     */
    private int iPosition;
    private String sName;
    private double dScore;
    /**
     * Read from the unix_date column and formatted with Global.convertUnixTimestampToDate.
     */
    private long lDate;

    public Ranking(int iPosition, String sName, double dScore, long lDate) {
        setPosition(iPosition);
        setName(sName);
        setScore(dScore);
        setDate(lDate);
    }

    public int getPosition() {
        return iPosition;
    }

    public void setPosition(int iPosition) {
        this.iPosition = iPosition;
    }

    public String getName() {
        return sName;
    }

    public void setName(String sName) {
        this.sName = sName;
    }

    public double getScore() {
        return dScore;
    }

    public void setScore(double dScore) {
        this.dScore = dScore;
    }

    public long getDate() {
        return lDate;
    }

    public void setDate(long lDate) {
        this.lDate = lDate;
    }
}
