/*
 * Holds six strings for one DigiLib topic entry, counts included, with no numeric parsing. The
 * constructor is public, and its sub_topic_cnt argument is stored in the field spelled
 * Sub_topic_cnt, so callers pass values in declaration order.
 */
package anthropic.trueguide.academic.student;

public class Data_Upload_DigiLib {

    public String topic_name;
    public String Sub_topic_cnt;
    public String lnk_cnt;
    public String immediate_Sub_topic_cnt;
    public String immediate_lnk_cnt;
    public String img_lnk;


    public Data_Upload_DigiLib(String topic_name, String sub_topic_cnt, String lnk_cnt, String immediate_Sub_topic_cnt, String immediate_lnk_cnt, String img_lnk) {

        this.topic_name = topic_name;
        this.Sub_topic_cnt = sub_topic_cnt;
        this.lnk_cnt = lnk_cnt;
        this.immediate_Sub_topic_cnt = immediate_Sub_topic_cnt;
        this.immediate_lnk_cnt = immediate_lnk_cnt;
        this.img_lnk = img_lnk;

    }
}
