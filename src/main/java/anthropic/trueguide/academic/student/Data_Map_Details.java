/*
 * Holds six string fields for one map entry, assigned in constructor argument order; every value,
 * parent_lat included, stays a string, and nothing here parses or checks it.
 */
package anthropic.trueguide.academic.student;

public class Data_Map_Details {

    public String name;
    public String present;
    public String duration;
    public String distance;
    public String trip_name;
    public String parent_lat;

    Data_Map_Details(String name, String present, String duration, String distance, String trip_name, String parent_lat)
    {
        this.name=name;
        this.present=present;
        this.duration=duration;
        this.distance=distance;
        this.trip_name=trip_name;
        this.parent_lat=parent_lat;
    }
}
