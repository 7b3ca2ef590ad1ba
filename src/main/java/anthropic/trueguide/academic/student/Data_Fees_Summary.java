/*
 * Holds one fee payment record as eight strings, each assigned from the constructor argument in
 * the same position; the constructor is package-private, so only classes in this package can
 * create it.
 */
package anthropic.trueguide.academic.student;

public class Data_Fees_Summary {

    public String trasn_date;
    public String fees_paid;
    public String payment_mode;
    public String scholarship;
    public String scholar_type;
    public String check_no;
    public String dd_no;
    public String bank_name;

    Data_Fees_Summary(String trasn_date, String fees_paid, String payment_mode, String scholarship, String scholar_type, String check_no, String dd_no, String bank_name)
    {
        this.trasn_date=trasn_date;
        this.fees_paid=fees_paid;
        this.payment_mode=payment_mode;
        this.scholarship=scholarship;
        this.scholar_type=scholar_type;
        this.check_no=check_no;
        this.dd_no=dd_no;
        this.bank_name=bank_name;

    }

}
