/*
 * Plain holder of four int values: total profit, today's profit, money and a teacher id. Each is
 * read and written only through its getter and setter, and any field that is never set stays 0.
 */
package com.pelbelia.main.bean;

public class AllProfit {
    private int totalProfit;
    private int todayProfit;
    private int money;
    private int teacherId;

    public int getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(int totalProfit) {
        this.totalProfit = totalProfit;
    }

    public int getTodayProfit() {
        return todayProfit;
    }

    public void setTodayProfit(int todayProfit) {
        this.todayProfit = todayProfit;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }
}
