/*
 * Holds a points summary reply: the total, the average and the ranking as strings, plus a list of
 * Month entries. Each Month describes one waybill by its details, its start and end points and its
 * score. Each Month also nests a list of Score items, and each Score names an assessment type and
 * the points for it. Nothing here computes the totals from the nested items or checks them against
 * those items.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 积分：总分、平均分、排名和按月明细
 */
public class IntegralData extends BaseData {
    private String totalScore;
    private String averageScore;
    private String ranking;
    /**
     * Named data but typed as Month entries; each entry carries one waybill's fields rather than a
     * monthly total.
     */
    private List<Month> data;

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public List<Month> getData() {
        return data;
    }

    public void setData(List<Month> data) {
        this.data = data;
    }

    /**
     * An inner, non-static class: a Month instance is bound to an enclosing IntegralData, which
     * code must supply when creating one by hand.
     */
    public class Month {
        private String waybillDetails;
        private String startingPoint;
        private String endingPoint;
        private String waybillScore;
        /**
         * Holds the score breakdown for this entry. Score is declared as a sibling inner class of
         * IntegralData, not inside Month.
         */
        private List<Score> scoreDetailed;

        public String getWaybillDetails() {
            return waybillDetails;
        }

        public void setWaybillDetails(String waybillDetails) {
            this.waybillDetails = waybillDetails;
        }

        public String getStartingPoint() {
            return startingPoint;
        }

        public void setStartingPoint(String startingPoint) {
            this.startingPoint = startingPoint;
        }

        public String getEndingPoint() {
            return endingPoint;
        }

        public void setEndingPoint(String endingPoint) {
            this.endingPoint = endingPoint;
        }

        public String getWaybillScore() {
            return waybillScore;
        }

        public void setWaybillScore(String waybillScore) {
            this.waybillScore = waybillScore;
        }

        public List<Score> getScoreDetailed() {
            return scoreDetailed;
        }

        public void setScoreDetailed(List<Score> scoreDetailed) {
            this.scoreDetailed = scoreDetailed;
        }
    }

    /**
     * Also inner and non-static, so its enclosing instance is an IntegralData even when the Score
     * is listed under a Month.
     */
    public class Score {
        private String assessmentType;
        private String assessmentPoint;

        public String getAssessmentType() {
            return assessmentType;
        }

        public void setAssessmentType(String assessmentType) {
            this.assessmentType = assessmentType;
        }

        public String getAssessmentPoint() {
            return assessmentPoint;
        }

        public void setAssessmentPoint(String assessmentPoint) {
            this.assessmentPoint = assessmentPoint;
        }
    }
}
