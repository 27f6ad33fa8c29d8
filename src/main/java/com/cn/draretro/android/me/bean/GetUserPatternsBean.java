/*
 * Holds a list of user patterns as plain getter and setter beans. The outer bean wraps a single
 * data list. Each DataBean carries a pattern's id, name, type, device type, user id, sort value
 * and its list of PatternOperationsBean. Each of those ties an operation id to a pattern id, with
 * a target value and an action type. Every class, nested ones included, implements Serializable,
 * so the whole tree can be written by Java serialization.
 */
package com.cn.draretro.android.me.bean;

import java.io.Serializable;
import java.util.List;

public class GetUserPatternsBean implements Serializable {

    /**
     * Null until it is set or filled by a deserializer; getData returns it as is, so callers must
     * handle null.
     */
    private List<DataBean> data;

    @Override
    public String toString() {
        return "GetUserPatternsBean{" +
                ", data=" + data +
                '}';
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Field names keep the underscore spelling and carry no annotations, so a mapper that binds by
     * field name, such as Gson by default, only matches JSON keys spelled exactly this way.
     */
    public static class DataBean implements Serializable{

        private int pattern_id;
        private String pattern_name;
        private int pattern_type;
        private int device_type;

        /**
         * Starts false on every new instance; it is included in toString and is read or changed
         * only through isBlClick and setBlClick.
         */
        private boolean blClick=false;

        @Override
        public String toString() {
            return "DataBean{" +
                    "pattern_id=" + pattern_id +
                    ", pattern_name='" + pattern_name + '\'' +
                    ", pattern_type=" + pattern_type +
                    ", device_type=" + device_type +
                    ", user_id=" + user_id +
                    ", sort=" + sort +
                    ", blClick=" + blClick +
                    ", patternItems=" + patternItems +
                    '}';
        }

        public int getDevice_type() {
            return device_type;
        }

        public void setDevice_type(int device_type) {
            this.device_type = device_type;
        }

        public boolean isBlClick() {
            return blClick;
        }

        public void setBlClick(boolean blClick) {
            this.blClick = blClick;
        }

        /**
         * Declared after the accessors above, but these fields belong to the same bean and
         * toString reads them as well.
         */
        private int user_id;
        private int sort;

        /**
         * Null when absent; each item's own pattern_id is a separate field and is never checked
         * against this bean's pattern_id.
         */
        private List<PatternOperationsBean> patternItems;

        public int getPattern_id() {
            return pattern_id;
        }

        public void setPattern_id(int pattern_id) {
            this.pattern_id = pattern_id;
        }

        public String getPattern_name() {
            return pattern_name;
        }

        public void setPattern_name(String pattern_name) {
            this.pattern_name = pattern_name;
        }

        public int getPattern_type() {
            return pattern_type;
        }

        public void setPattern_type(int pattern_type) {
            this.pattern_type = pattern_type;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public List<PatternOperationsBean> getPatternItems() {
            return patternItems;
        }

        public void setPatternItems(List<PatternOperationsBean> patternItems) {
            this.patternItems = patternItems;
        }

        /**
         * Stores what it is given without checks; target_value and action_type are strings, so any
         * numeric meaning must be parsed by whoever reads them.
         */
        public static class PatternOperationsBean implements Serializable{

            private int operation_id;
            private int pattern_id;
            private String target_value;
            private String action_type;

            @Override
            public String toString() {
                return "PatternOperationsBean{" +
                        "operation_id=" + operation_id +
                        ", pattern_id=" + pattern_id +
                        ", target_value='" + target_value + '\'' +
                        ", action_type='" + action_type + '\'' +
                        '}';
            }

            public int getOperation_id() {
                return operation_id;
            }

            public void setOperation_id(int operation_id) {
                this.operation_id = operation_id;
            }

            public int getPattern_id() {
                return pattern_id;
            }

            public void setPattern_id(int pattern_id) {
                this.pattern_id = pattern_id;
            }

            public String getTarget_value() {
                return target_value;
            }

            public void setTarget_value(String target_value) {
                this.target_value = target_value;
            }

            public String getAction_type() {
                return action_type;
            }

            public void setAction_type(String action_type) {
                this.action_type = action_type;
            }
        }
    }
}
