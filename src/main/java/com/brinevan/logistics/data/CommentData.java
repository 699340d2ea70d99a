/*
 * Carries a rating summary as plain data: overall counts and scores stored as strings, plus two
 * lists of inner-class records, one of per-entry scores and one of label tallies. There is no
 * logic beyond getters and setters, so nothing is parsed or checked. Each numeric-looking value
 * stays text until a caller converts it, and any field or list left unset reads back as null.
 */
package com.brinevan.logistics.data;

import java.util.ArrayList;

/**
 * Every scalar here is a String, so a caller that needs a number must parse it and handle null or
 * non-numeric text itself.
 */
public class CommentData extends BaseData
{
    private String allRatedCount;
    private String comprehensiveScore;
    /**
     * The field and its element type share the name labelList; in the generic argument the name
     * resolves to the inner class, elsewhere to the field.
     */
    private ArrayList<labelList> labelList;
    private String moreOther;
    private String qualityScores;
    /**
     * The setter stores the list it is given, not a copy, so changes made through the list
     * returned by getScoreList are seen here too.
     */
    private ArrayList<scoreList> scoreList;
    private String successOrderNum;
    private String timeScore;


    public String getSuccessOrderNum()
    {
        return successOrderNum;
    }

    public void setSuccessOrderNum(String successOrderNum)
    {
        this.successOrderNum = successOrderNum;
    }

    public String getComprehensiveScore()
    {
        return comprehensiveScore;
    }

    public void setComprehensiveScore(String comprehensiveScore)
    {
        this.comprehensiveScore = comprehensiveScore;
    }


    public String getMoreOther()
    {
        return moreOther;
    }

    public void setMoreOther(String moreOther)
    {
        this.moreOther = moreOther;
    }

    public String getTimeScore()
    {
        return timeScore;
    }

    public void setTimeScore(String timeScore)
    {
        this.timeScore = timeScore;
    }

    public String getQualityScores()
    {
        return qualityScores;
    }

    public void setQualityScores(String qualityScores)
    {
        this.qualityScores = qualityScores;
    }

    public String getAllRatedCount()
    {
        return allRatedCount;
    }

    public void setAllRatedCount(String allRatedCount)
    {
        this.allRatedCount = allRatedCount;
    }

    public ArrayList<labelList> getLabelList()
    {
        return labelList;
    }

    public void setLabelList(ArrayList<labelList> labelList)
    {
        this.labelList = labelList;
    }

    public ArrayList<scoreList> getScoreList()
    {
        return scoreList;
    }

    public void setScoreList(ArrayList<scoreList> scoreList)
    {
        this.scoreList = scoreList;
    }

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing CommentData, and
     * code outside must write outer.new scoreList() to build one.
     */
    public class scoreList
    {
        private String mark;
        private String remark;
        private String scoreDate;
        private String userName;

        public String getUserName()
        {
            return userName;
        }

        public void setUserName(String userName)
        {
            this.userName = userName;
        }

        public String getScoreDate()
        {
            return scoreDate;
        }

        public void setScoreDate(String scoreDate)
        {
            this.scoreDate = scoreDate;
        }

        public String getMark()
        {
            return mark;
        }

        public void setMark(String mark)
        {
            this.mark = mark;
        }

        public String getRemark()
        {
            return remark;
        }

        public void setRemark(String remark)
        {
            this.remark = remark;
        }
    }

    /**
     * Holds one label tally, and labelCount, like every field here, is text. Like scoreList, this
     * inner class needs an enclosing CommentData instance to be created.
     */
    public class labelList
    {
        private String labelCount;
        private String labelDesc;
        private String labelId;

        public String getLabelId()
        {
            return labelId;
        }

        public void setLabelId(String labelId)
        {
            this.labelId = labelId;
        }

        public String getLabelDesc()
        {
            return labelDesc;
        }

        public void setLabelDesc(String labelDesc)
        {
            this.labelDesc = labelDesc;
        }

        public String getLabelCount()
        {
            return labelCount;
        }

        public void setLabelCount(String labelCount)
        {
            this.labelCount = labelCount;
        }
    }
}
