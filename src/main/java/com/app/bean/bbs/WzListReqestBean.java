/*
 * Carries the paging and filter values for one list query as five plain int fields with matching
 * accessors. Every field starts at 0, so page and pagesize read as 0 until they are set, and the
 * setters accept any value, negatives included.
 */
package com.app.bean.bbs;

public class WzListReqestBean {
    private int cid;//区域归属
    private int page;//页码
    private int pagesize;//每页条数
    private int qid;//1=调解建议，2投诉咨询，默认为0不筛选
    private int tid;//网站分栏，分栏不筛选该参数不传递

    public int getCid() {
        return cid;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getQid() {
        return qid;
    }

    public int getTid() {
        return tid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
