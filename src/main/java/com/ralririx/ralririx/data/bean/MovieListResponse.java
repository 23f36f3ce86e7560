package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieListResponse implements Serializable {
    public int pagecnt;
    public int total;
    public List<DataBeanX.DataBean.Movies20Bean> shortcut;
    public List<String> kws;
    public List<DataBeanX> data;

    public int getPagecnt() {
        return pagecnt;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBeanX.DataBean.Movies20Bean> getShortcut() {
        return shortcut;
    }

    public List<String> getKws() {
        return kws;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        public String secname;
        public String name;
        public String name2;
        public String data_type;
        public String info_type;
        public String playlist_key;
        public String open_mode;
        public String seeall;
        public String seeall_value;
        public String display_type;
        public String moreflag;
        public String text1;
        public String text2;
        public String text3;
        public String text4;
        public List<String> bgcovers;
        public String link1;
        public String link2;
        public String icon1;
        public String app_name;
        public String s2;
        public String subtitle;
        public int total;
        public String cover;
        public List<DataBean.Movies20Bean> data_charts;
        public List<DataBean> data;

        public String getSecname() {
            return secname;
        }

        public String getName() {
            return name;
        }

        public String getName2() {
            return name2;
        }

        public String getData_type() {
            return data_type;
        }

        public String getInfo_type() {
            return info_type;
        }

        public String getPlaylist_key() {
            return playlist_key;
        }

        public String getOpen_mode() {
            return open_mode;
        }

        public String getSeeall() {
            return seeall;
        }

        public String getSeeall_value() {
            return seeall_value;
        }

        public String getDisplay_type() {
            return display_type;
        }

        public String getMoreflag() {
            return moreflag;
        }

        public String getText1() {
            return text1;
        }

        public String getText2() {
            return text2;
        }

        public String getText3() {
            return text3;
        }

        public String getText4() {
            return text4;
        }

        public List<String> getBgcovers() {
            return bgcovers;
        }

        public String getLink1() {
            return link1;
        }

        public String getLink2() {
            return link2;
        }

        public String getIcon1() {
            return icon1;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getS2() {
            return s2;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getTotal() {
            return total;
        }

        public String getCover() {
            return cover;
        }

        public List<DataBean.Movies20Bean> getData_charts() {
            return data_charts;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            public String id;
            public String star_name;
            public String cover;
            public List<Movies20Bean> movies_20;
            public List<Movies20Bean> tvshow_info;

            public String getId() {
                return id;
            }

            public String getStar_name() {
                return star_name;
            }

            public String getCover() {
                return cover;
            }

            public List<Movies20Bean> getMovies_20() {
                return movies_20;
            }

            public List<Movies20Bean> getTvshow_info() {
                return tvshow_info;
            }

            public static class Movies20Bean implements Serializable {
                public String id;
                public String title;
                public String cover;
                public String star_name;
                public List<Movies20Bean> s_mlist;
                public String m_type;
                public String m_type_2;
                public String quality;
                public String rate;
                public String flag;
                public String tags;
                public String c_cnts;
                public String description;
                public String country;
                public String stars;
                public String new_flag;
                public String ss_eps;
                public String pub_date;
                public String gif;
                public String update;
                public String open_type;
                public String cnts;
                public String board;
                public String board_id_1;
                public String board_id_2;
                public String views;
                public String yid;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public String getCover() {
                    return cover;
                }

                public String getStar_name() {
                    return star_name;
                }

                public List<Movies20Bean> getS_mlist() {
                    return s_mlist;
                }

                public String getM_type() {
                    return m_type;
                }

                public String getM_type_2() {
                    return m_type_2;
                }

                public String getQuality() {
                    return quality;
                }

                public String getRate() {
                    return rate;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public String getFlag() {
                    return flag;
                }

                public String getTags() {
                    return tags;
                }

                public String getC_cnts() {
                    return c_cnts;
                }

                public String getDescription() {
                    return description;
                }

                public String getCountry() {
                    return country;
                }

                public String getStars() {
                    return stars;
                }

                public String getNew_flag() {
                    return new_flag;
                }

                public String getSs_eps() {
                    return ss_eps;
                }

                public String getPub_date() {
                    return pub_date;
                }

                public String getGif() {
                    return gif;
                }

                public String getUpdate() {
                    return update;
                }

                public String getOpen_type() {
                    return open_type;
                }

                public String getCnts() {
                    return cnts;
                }

                public String getBoard() {
                    return board;
                }

                public String getBoard_id_1() {
                    return board_id_1;
                }

                public String getBoard_id_2() {
                    return board_id_2;
                }

                public String getViews() {
                    return views;
                }

                public String getYid() {
                    return yid;
                }

            }
        }
    }
}
