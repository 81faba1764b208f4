/*
 * Holds one row of a second table as sixteen string properties. Each is written by a set... method
 * that wraps the string in a new property and read through a matching ...Property accessor. The
 * class keeps no other state and enforces no order between setters, so any subset of columns may
 * be filled and the rest stay null.
 */
package application;

import java.io.Serializable;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Table2 implements Serializable{

	 /**
	  * waku2Col, umaban2Col, bamei2Col and ninki2Col differ from Table1's stems only by the 2. A
	  * column keyed by one class's name therefore finds no matching accessor on the other class's
	  * rows.
	  */
	 private StringProperty waku2Col;
     private StringProperty umaban2Col;
     private StringProperty bamei2Col;
     private StringProperty bakenCol;
     private StringProperty courseCol;
     private StringProperty distanceCol;
     /**
      * distanceCol and distance1Col are independent properties with their own setters, as are
      * timeCol and time1Col. Nothing here derives one from the other, so each must be set on its
      * own.
      */
     private StringProperty distance1Col;
     private StringProperty timeCol;
     private StringProperty time1Col;
     private StringProperty ninki2Col;
	 private StringProperty chakuCol;
	 private StringProperty chakusaCol;
	 private StringProperty agari3fCol;
	 private StringProperty kireCol;
	 private StringProperty ichidoriCol;
	 private StringProperty babaCol;

     /**
      * Returns whatever object the last setter installed, or null if setwaku2Col has not run yet.
      */
     public StringProperty waku2ColProperty() {
         return waku2Col;
     }

     /**
      * Replaces the property rather than updating it, so anything bound to the previous object
      * does not see this value.
      */
     public void setwaku2Col(String waku2Col) {
         this.waku2Col=new SimpleStringProperty(waku2Col) ;
     }

     public StringProperty umaban2ColProperty() {
         return umaban2Col;
     }

     public void setumaban2Col(String umaban2Col) {
         this.umaban2Col=new SimpleStringProperty(umaban2Col) ;
     }

     public StringProperty bamei2ColProperty() {
         return bamei2Col;
     }

     public void setbamei2Col(String bamei2Col) {
         this.bamei2Col=new SimpleStringProperty(bamei2Col) ;
     }

     public StringProperty bakenColProperty() {
         return bakenCol;
     }

     public void setbakenCol(String bakenCol) {
         this.bakenCol=new SimpleStringProperty(bakenCol) ;
     }

     public StringProperty courseColProperty() {
         return courseCol;
     }

     public void setcourseCol(String courseCol) {
         this.courseCol=new SimpleStringProperty(courseCol) ;
     }

     public StringProperty distanceColProperty() {
         return distanceCol;
     }

     public void setdistanceCol(String distanceCol) {
         this.distanceCol=new SimpleStringProperty(distanceCol) ;
     }
     public StringProperty distance1ColProperty() {
         return distance1Col;
     }

     public void setdistance1Col(String distance1Col) {
         this.distance1Col=new SimpleStringProperty(distance1Col) ;
     }
     public StringProperty timeColProperty() {
         return timeCol;
     }

     public void settimeCol(String timeCol) {
         this.timeCol=new SimpleStringProperty(timeCol) ;
     }
     public StringProperty time1ColProperty() {
         return time1Col;
     }

     public void settime1Col(String time1Col) {
         this.time1Col=new SimpleStringProperty(time1Col) ;
     }
     public StringProperty ninki2ColProperty() {
         return ninki2Col;
     }

     public void setninki2Col(String ninki2Col) {
         this.ninki2Col=new SimpleStringProperty(ninki2Col) ;
     }
     /**
      * Like every column here, chakuCol stores text only. Any numeric meaning or ordering has to
      * be parsed by the caller.
      */
     public StringProperty chakuColProperty() {
         return chakuCol;
     }

     public void setchakuCol(String chakuCol) {
         this.chakuCol=new SimpleStringProperty(chakuCol) ;
     }

     public StringProperty chakusaColProperty() {
         return chakusaCol;
     }

     public void setchakusaCol(String chakusaCol) {
         this.chakusaCol=new SimpleStringProperty(chakusaCol) ;
     }

     public StringProperty agari3fColProperty() {
         return agari3fCol;
     }

     public void setagari3fCol(String agari3fCol) {
         this.agari3fCol=new SimpleStringProperty(agari3fCol) ;
     }

     public StringProperty kireColProperty() {
         return kireCol;
     }

     public void setkireCol(String kireCol) {
         this.kireCol=new SimpleStringProperty(kireCol) ;
     }

     public StringProperty ichidoriColProperty() {
         return ichidoriCol;
     }

     public void setichidoriCol(String ichidoriCol) {
         this.ichidoriCol=new SimpleStringProperty(ichidoriCol) ;
     }

     public StringProperty babaColProperty() {
         return babaCol;
     }

     /**
      * The last column follows the same rule as the rest: a null argument produces a property
      * holding null, and a repeat call discards the earlier property.
      */
     public void setbabaCol(String babaCol) {
         this.babaCol=new SimpleStringProperty(babaCol) ;
     }

}
