/*
 * Presenter for index, classroom, homework and personal-centre requests: each public method builds
 * its parameters, obtains the IndexApi service from HttpManager and submits the Observable through
 * HttpManager.submitRequest. Every success callback here passes the bean through
 * HttpManager.callBackInterceptor before handing it and its int code to presenter.updateUi. The
 * activity, fragment and presenter fields come from BasePresenterImpl and are set by whichever
 * constructor was used. Each observer gets a distinct int code; getClassroomHomework and
 * getPersonalDynamic both return DynamicsBean, so only their codes, 20017 and 20018, tell them
 * apart. Methods return nothing; results arrive only through updateUi.
 */
package com.ixnorel.sixai.presenterimpl;

import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.base.BaseFragment;
import com.ixnorel.sixai.base.BasePresenterImpl;
import com.ixnorel.sixai.base.OkBean;
import com.ixnorel.sixai.bean.ClassroomRankBean;
import com.ixnorel.sixai.bean.CutCopyBookBean;
import com.ixnorel.sixai.bean.DynamicsBean;
import com.ixnorel.sixai.bean.DynamicsDetailBean;
import com.ixnorel.sixai.bean.GradeInfoBean;
import com.ixnorel.sixai.bean.HomeIndexBean;
import com.ixnorel.sixai.bean.HomeMessageBean;
import com.ixnorel.sixai.bean.PersonalClassroomListBean;
import com.ixnorel.sixai.bean.PersonalHomepageBean;
import com.ixnorel.sixai.bean.PersonalProblemBean;
import com.ixnorel.sixai.bean.SearchSchoolBean;
import com.ixnorel.sixai.bean.StudentListBean;
import com.ixnorel.sixai.http.BaseResponseObserver;
import com.ixnorel.sixai.http.HttpManager;
import com.ixnorel.sixai.interfaces.http.IndexApi;
import com.ixnorel.sixai.presenter.BasePresenter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class IndexPresenterImpl extends BasePresenterImpl {
    public IndexPresenterImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    /**
     * Fragment-bound form; getHomeIndex is the only request in this class that submits against the
     * fragment field.
     */
    public IndexPresenterImpl(BaseFragment mFragment, BasePresenter mPresenter) {
        super(mFragment, mPresenter);
    }

    public void getHomeIndex() {
        Observable<HomeIndexBean> observable = HttpManager.getApiService(IndexApi.class).getHomeIndex();
        // The false third argument is shared only with getHomeMessage and getPersonalHomepage;
        // every other request in this class passes true.
        HttpManager.submitRequest(observable, fragment, false, new BaseResponseObserver<HomeIndexBean>(20001) {
            @Override
            public void onSuccess(HomeIndexBean respon, int url) {
                // When callBackInterceptor returns false the response is dropped here and updateUi
                // is never called for this request; the same gate guards every method below.
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    public void getClassroomRank(String type, String period, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("period", period);
        // The page number is sent as a decimal string, e.g. page 2 becomes "2", and the page size
        // is fixed at 50 rows.
        map.put("page", page + "");
        map.put("pageSize", "50");
        Observable<ClassroomRankBean> observable = HttpManager.getApiService(IndexApi.class).getClassroomRank(map);
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<ClassroomRankBean>(20002) {
            @Override
            public void onSuccess(ClassroomRankBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    /**
     * 个人中心问题反馈
     */
    public void getPersonalProblem() {
        Observable<PersonalProblemBean> observable = HttpManager.getApiService(IndexApi.class).getPersonalProblem();
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<PersonalProblemBean>(20009) {
            @Override
            public void onSuccess(PersonalProblemBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    /**
     * 个人中心提交反馈
     */
    public void postPersonalFeedback(String content) {
        // content is sent unchanged, so an empty string still produces a request.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        // problem_id is always sent as "1", whatever the feedback content.
        map.put("problem_id", "1");
        Observable<OkBean> observable = HttpManager.getApiService(IndexApi.class).postPersonalFeedback(map);
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<OkBean>(20010) {
            @Override
            public void onSuccess(OkBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    /**
     * 搜索城市内的学校
     */
    public void searchSchoolInCity(String cityKey, String cityKeyWord, int pageNum, String location) {
        // Any string of three characters or fewer, including the empty string, becomes a
        // placeholder with three space-separated parts. A longer cityKey must hold at least two
        // single spaces: "Beijing" is seven characters but splits into one part, so cutArr[1]
        // throws ArrayIndexOutOfBoundsException. A null cityKey fails at length().
        if (cityKey.length() <= 3) cityKey = "未知 未知 未知";
        // split(" ") splits on each single space and keeps empty parts between doubled spaces: "A
        // B C" gives province A, city B, area C, while "A  B C" gives A, an empty city and area B.
        // Any fourth or later part is ignored.
        String[] cutArr = cityKey.split(" ");
        Map<String, String> map = new HashMap<>();
        map.put("location", location);//经纬度
        map.put("province", cutArr[0]);
        map.put("city", cutArr[1]);
        map.put("area", cutArr[2]);
        map.put("search_name", cityKeyWord);
        // This request uses the keys page_num and page_size, not page and pageSize, with pageNum
        // sent as a string, e.g. 3 becomes "3".
        map.put("page_num", pageNum + "");
        // Page size here is 20, unlike the 50 used by the other paged requests in this class.
        map.put("page_size", 20 + "");

        Observable<SearchSchoolBean> observable = HttpManager.getApiService(IndexApi.class).getSearchSchool(map);
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<SearchSchoolBean>(20011) {
            @Override
            public void onSuccess(SearchSchoolBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    /**
     * 获取班级列表 的初始年级
     */
    public void getPersonalGrade() {
        Observable<GradeInfoBean> observable = HttpManager.getApiService(IndexApi.class).getPersonalGrade();
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<GradeInfoBean>(20012) {
            @Override
            public void onSuccess(GradeInfoBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    /**
     * 获取班级列表
     */
    public void getPersonalClassroomList(String schoolName, String address, String gradeId, String classroomId) {
        // Same address handling as searchSchoolInCity: three characters or fewer become the
        // placeholder, and a longer address must split on single spaces into at least three parts,
        // or indexing cutArr[1] or cutArr[2] throws.
        if (address.length() <= 3) address = "未知 未知 未知";
        String[] cutArr = address.split(" ");
        Map<String, String> map = new HashMap<>();
        // schoolName, gradeId and classroomId are passed through as given; only the address string
        // is split into province, city and area.
        map.put("school_name", schoolName);
        map.put("province", cutArr[0]);
        map.put("city", cutArr[1]);
        map.put("area", cutArr[2]);
        map.put("grade_id", gradeId);
        map.put("classroom_id", classroomId);

        Observable<PersonalClassroomListBean> observable = HttpManager.getApiService(IndexApi.class).getPersonalClassroomList(map);
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<PersonalClassroomListBean>(20013) {
            @Override
            public void onSuccess(PersonalClassroomListBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    /**
     * 个人中心进入班级
     */
    public void personalClassroomEnter(String schoolId, String gradeId, String classId) {
        Map<String, String> map = new HashMap<>();
        // The three ids go into the map unchanged, and classId is sent under the key classroom_id.
        map.put("school_id", schoolId);
        map.put("grade_id", gradeId);
        map.put("classroom_id", classId);
        Observable<OkBean> observable = HttpManager.getApiService(IndexApi.class).personalClassroomEnter(map);
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<OkBean>(20014) {
            @Override
            public void onSuccess(OkBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    //获取学生列表
    public void getStudentList() {
        Observable<StudentListBean> observable = HttpManager.getApiService(IndexApi.class).getStudentList();
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<StudentListBean>(20015) {
            @Override
            public void onSuccess(StudentListBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    //首页消息
    public void getHomeMessage() {
        Observable<HomeMessageBean> observable = HttpManager.getApiService(IndexApi.class).getHomeMessage();
        HttpManager.submitRequest(observable, activity, false, new BaseResponseObserver<HomeMessageBean>(20016) {
            @Override
            public void onSuccess(HomeMessageBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    //班级作业页
    public void getClassroomHomework(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Paged like getClassroomRank, 50 items per page, with the page number sent as a string.
        map.put("pageSize", "50");
        Observable<DynamicsBean> observable = HttpManager.getApiService(IndexApi.class).getClassroomHomework(map);
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<DynamicsBean>(20017) {
            @Override
            public void onSuccess(DynamicsBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    //作业讲解
    public void getHomeworkDetial(String type, String homeworkId) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("homeworkId", homeworkId);
        Observable<DynamicsDetailBean> observable = HttpManager.getApiService(IndexApi.class).getHomeworkDetial(map);
        // Code 20021 sits outside the rising order of the other codes here but is still unique
        // among them.
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<DynamicsDetailBean>(20021) {
            @Override
            public void onSuccess(DynamicsDetailBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    //个人动态
    public void getPersonalDynamic(String uid, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", page + "");
        map.put("pageSize", "50");
        Observable<DynamicsBean> observable = HttpManager.getApiService(IndexApi.class).getPersonalDynamic(map);
        // Same DynamicsBean result as getClassroomHomework; this observer's code, 20018, is the
        // only thing that separates the two.
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<DynamicsBean>(20018) {
            @Override
            public void onSuccess(DynamicsBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    //个人主页
    public void getPersonalHomepage(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Observable<PersonalHomepageBean> observable = HttpManager.getApiService(IndexApi.class).getPersonalHomepage(map);
        // Passes false as the third argument, like getHomeIndex and getHomeMessage.
        HttpManager.submitRequest(observable, activity, false, new BaseResponseObserver<PersonalHomepageBean>(20019) {
            @Override
            public void onSuccess(PersonalHomepageBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }

    //抄写
    public void cutCopyBook(String picUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("picUrl", picUrl);
        // The type is fixed at "3" for this request.
        map.put("type", "3");
        // Unlike the other requests in this class, the map is serialized with JSONObject into a
        // JSON object holding the keys picUrl and type, and is sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        Observable<CutCopyBookBean> observable = HttpManager.getApiService(IndexApi.class).cutCopyBook(body);
        HttpManager.submitRequest(observable, activity, true, new BaseResponseObserver<CutCopyBookBean>(20020) {
            @Override
            public void onSuccess(CutCopyBookBean respon, int url) {
                if (HttpManager.callBackInterceptor(respon)) {
                    presenter.updateUi(respon, url);
                }
            }
        });
    }
}
