/*
 * Holds one contest's details as nine strings: name, code, prize pool, size, entry fee, first
 * prize, winner count and two teams. There is a getter and setter for each. Nothing is parsed or
 * checked, so amounts stay text and any field may be null or empty.
 */
package com.velsadex.crickexpert.Model;

public class CodeItem {

    /**
     * The fields start with capitals, but the accessors use bean-style names, so the field
     * PrizePool is reached through getPrizePool and setPrizePool.
     */
    private String ContestName, ContestCode, PrizePool, ContestSize, EntryFees, FirstPrize, TotalWinner, Team1, Team2;
    /**
     * All nine fields stay null until the setters fill them.
     */
    public CodeItem() {
    }

    /**
     * Arguments follow the field order. Every parameter is a String, so swapping two compiles
     * without error.
     */
    public CodeItem(String contestName, String contestCode, String prizePool, String contestSize, String entryFees, String firstPrize, String totalWinner, String team1, String team2) {
        ContestName = contestName;
        ContestCode = contestCode;
        PrizePool = prizePool;
        ContestSize = contestSize;
        EntryFees = entryFees;
        FirstPrize = firstPrize;
        TotalWinner = totalWinner;
        Team1 = team1;
        Team2 = team2;
    }

    public String getContestName() {
        return ContestName;
    }

    public void setContestName(String contestName) {
        ContestName = contestName;
    }

    public String getContestCode() {
        return ContestCode;
    }

    public void setContestCode(String contestCode) {
        ContestCode = contestCode;
    }

    public String getPrizePool() {
        return PrizePool;
    }

    public void setPrizePool(String prizePool) {
        PrizePool = prizePool;
    }

    public String getContestSize() {
        return ContestSize;
    }

    public void setContestSize(String contestSize) {
        ContestSize = contestSize;
    }

    public String getEntryFees() {
        return EntryFees;
    }

    public void setEntryFees(String entryFees) {
        EntryFees = entryFees;
    }

    public String getFirstPrize() {
        return FirstPrize;
    }

    public void setFirstPrize(String firstPrize) {
        FirstPrize = firstPrize;
    }

    public String getTotalWinner() {
        return TotalWinner;
    }

    public void setTotalWinner(String totalWinner) {
        TotalWinner = totalWinner;
    }

    public String getTeam1() {
        return Team1;
    }

    public void setTeam1(String team1) {
        Team1 = team1;
    }

    public String getTeam2() {
        return Team2;
    }

    public void setTeam2(String team2) {
        Team2 = team2;
    }
}
