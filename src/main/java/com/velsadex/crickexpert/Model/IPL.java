/*
 * Describes one match as four strings: a match number, two team names and a date, each with a
 * getter and setter. The date is raw text, so no format or ordering is enforced.
 */
package com.velsadex.crickexpert.Model;

public class IPL {
    private String MatchNumber,Team1,Team2,MatchDate;

    /**
     * All four fields stay null until set.
     */
    public IPL() {
    }

    public IPL(String matchNumber, String team1, String team2, String matchDate) {
        MatchNumber = matchNumber;
        Team1 = team1;
        Team2 = team2;
        MatchDate = matchDate;
    }

    public String getMatchNumber() {
        return MatchNumber;
    }

    public void setMatchNumber(String matchNumber) {
        MatchNumber = matchNumber;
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

    public String getMatchDate() {
        return MatchDate;
    }

    public void setMatchDate(String matchDate) {
        MatchDate = matchDate;
    }
}
