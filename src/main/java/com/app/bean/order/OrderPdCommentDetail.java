/*
 * Wraps a project's p_name and p_publisherrealname together with a list of OrderPdCommentListBean
 * entries in evaluate and a separate count, all kept as set.
 */
package com.app.bean.order;

import java.util.List;

/**
 * 获取项目评论详情
 */

public class OrderPdCommentDetail {
    /**
     * count is stored on its own and is not derived from evaluate's size, so the two can disagree.
     * evaluate is null until setEvaluate is called.
     */
    private int count;
    private List<OrderPdCommentListBean> evaluate;
    private String p_name;
    private String p_publisherrealname;

    public int getCount() {
        return count;
    }

    public List<OrderPdCommentListBean> getEvaluate() {
        return evaluate;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_publisherrealname() {
        return p_publisherrealname;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEvaluate(List<OrderPdCommentListBean> evaluate) {
        this.evaluate = evaluate;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public void setP_publisherrealname(String p_publisherrealname) {
        this.p_publisherrealname = p_publisherrealname;
    }
}
