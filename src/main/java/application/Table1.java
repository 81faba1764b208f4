/*
 * Holds one row of a table as nine string properties. Each property has a setter that stores a
 * value and an accessor that hands the property out. Rows are filled through the setters and read
 * back through the accessors, and nothing in the class links one column to another.
 */
package application;

import java.io.Serializable;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Table1 implements Serializable{
        /**
         * Every field stays null until its setter runs, so an accessor called first returns null
         * rather than an empty property.
         */
        private StringProperty wakuCol;
        private StringProperty umabanCol;
        private StringProperty bameiCol;

        private StringProperty sexCol;

        private StringProperty weightCol;

        private StringProperty jockeyCol;

        private StringProperty ninkiCol;
        private StringProperty oddsCol;

        private StringProperty bataiCol;

        /**
         * The name shape <field>Property is what JavaFX's PropertyValueFactory looks for when a
         * column is keyed by the field name, so a key of "wakuCol" finds this method.
         */
        public StringProperty wakuColProperty() {
            return wakuCol;
        }

        /**
         * Each call builds a fresh property instead of changing the one already held. A listener
         * or binding attached to the earlier object therefore keeps the old value, so set every
         * column before the row is shown.
         */
        public void setwakuCol(String wakuCol) {
            this.wakuCol=new SimpleStringProperty(wakuCol) ;
        }

        public StringProperty umabanColProperty() {
            return umabanCol;
        }

        public void setumabanCol(String umabanCol) {
            this.umabanCol=new SimpleStringProperty(umabanCol) ;
        }

        public StringProperty bameiColProperty() {
            return bameiCol;
        }

        public void setbameiCol(String bameiCol) {
            this.bameiCol=new SimpleStringProperty(bameiCol) ;
        }

        public StringProperty sexColProperty() {
            return sexCol;
        }

        public void setsexCol(String sexCol) {
            this.sexCol=new SimpleStringProperty(sexCol) ;
        }
        public StringProperty weightColProperty() {
            return weightCol;
        }

        public void setweightCol(String weightCol) {
            this.weightCol=new SimpleStringProperty(weightCol) ;
        }
        public StringProperty jockeyColProperty() {
            return jockeyCol;
        }

        public void setjockeyCol(String jockeyCol) {
            this.jockeyCol=new SimpleStringProperty(jockeyCol) ;
        }
        public StringProperty ninkiColProperty() {
            return ninkiCol;
        }

        public void setninkiCol(String ninkiCol) {
            this.ninkiCol=new SimpleStringProperty(ninkiCol) ;
        }
        public StringProperty oddsColProperty() {
            return oddsCol;
        }

        public void setoddsCol(String oddsCol) {
            this.oddsCol=new SimpleStringProperty(oddsCol) ;
        }
        public StringProperty bataiColProperty() {
            return bataiCol;
        }

        /**
         * This setter follows the same replace-on-set rule as the others, and a null argument
         * yields a property that holds null.
         */
        public void setbataiCol(String bataiCol) {
            this.bataiCol=new SimpleStringProperty(bataiCol) ;
        }

    }
