/*
 * Wraps one web API for the app. Nearly every method posts a multipart form carrying an action
 * name to the same URL, runs that call on a new thread and joins it. It then returns the raw reply
 * text, or a small int read out of the JSON reply. Calls made for the signed-in user first read id
 * and token from accinfo.json through get_iduser_idtoken and add them to the form. Local helpers
 * sit beside the network calls: they read notification switches from settings.json, create the
 * files directory, load or cache images, build the version string and pick random numbers.
 */
package classes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.hmcooking.BuildConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.codehaus.plexus.util.FileUtils;
import org.json.JSONObject;

/**
 * All requests share one static json field. Each call blocks the caller until its worker thread
 * finishes, then returns or parses that field. The calls are synchronized, so the service's polling
 * thread and the screens never write the field at once, and a call that returns the field clears it
 * first, so a failed request gives "".
 */
public class MyAPI {

    /**
     * Set by checkfiles to the result of mkdir. It keeps its default of false when checkfiles
     * finds the directory already there and so never calls mkdir.
     */
    private static boolean wasSuccessful;
    /**
     * Written by each worker thread and read by the caller after join. Join makes the worker's
     * write visible to the waiting thread. Methods that parse into a local result also overwrite
     * it, so after any call it holds the reply of the last request that finished.
     */
    private static String json;
    /**
     * Carries the decoded image out of the lambdas in getbitmapbyurl, because a lambda cannot
     * assign a local variable of its enclosing method. It is set only while getbitmapbyurl holds
     * the class lock and waits on its worker.
     */
    private static Bitmap bitmap;
    /**
     * Joins the build's version name and version code with one space, so both travel in the single
     * app_ver field. Every request form calls it on its worker thread.
     */
    public static String getver(){
        return BuildConfig.VERSION_NAME + " " + BuildConfig.VERSION_CODE;}

    /**
     * Creates the app's files directory when that path is not a directory yet. mkdir creates only
     * the last path element and returns false if it fails or the parent is missing; wasSuccessful
     * keeps that result. If the path exists as a plain file, isDirectory is false and mkdir fails.
     */
    public static void checkfiles(){
        File dir = new File("/data/data/com.hmcooking/files/");
        if (!dir.isDirectory()) {
            wasSuccessful = dir.mkdir();
        }
    }

    /**
     * Fetches the signed-in user's profile under action getuserinfo. id and token are read on the
     * caller's thread before the worker starts, so the lambda only captures two effectively final
     * strings. Anything thrown while building, sending or reading the request is swallowed inside
     * the lambda.
     */
    public static synchronized String getuserinfo() {
        // Each index calls get_iduser_idtoken, which reads accinfo.json again.
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        json = "";
        Runnable runnable = () -> {
            try {
                // The form is multipart, not URL-encoded. Every field, numbers included, goes as a
                // text part: cook_user is sent as the text 2.
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("action", "getuserinfo")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                // Every request in the class posts to this one URL. The action part is what tells
                // the requests apart.
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                // A new OkHttpClient with default settings is built for each call, so requests
                // share no connection pool or configuration. execute runs the call synchronously
                // on this worker thread, and string() reads the whole body and closes it.
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        // The caller waits for the request with join, so its thread is blocked for the whole round
        // trip while it still holds the class lock. Any other synchronized call, from any thread,
        // waits until this one returns.
        Thread thread = new Thread(runnable);
        thread.start();
        try {
            // If the wait is interrupted, the exception is swallowed and the method returns json
            // as it stands at that moment.
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }
    /**
     * Posts the new name and phone for the signed-in user under action saveuserinfo and returns
     * the raw reply. Both strings go into the form exactly as given, with no checks here.
     */
    public static synchronized String saveuserinfo(String name, String phone) {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("action", "saveuserinfo")
                        .addFormDataPart("name", name)
                        .addFormDataPart("phone", phone)
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Needs no id or token: the seller is chosen by idseller alone, sent as a decimal string, so
     * 42 becomes "42". idseller is an Integer, so a null argument makes the unboxing for
     * Integer.toString throw inside the lambda, which leaves the reply as "".
     */
    public static synchronized String getCook(Integer idseller) {
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("idseller", Integer.toString(idseller))
                        .addFormDataPart("action", "getsellerinfo")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Builds the same form as getCook but with action getalldocsbyseller. It returns the raw reply
     * for that seller, or "" on any failure.
     */
    public static synchronized String getAllDocsSeller(Integer idseller) {
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("idseller", Integer.toString(idseller))
                        .addFormDataPart("action", "getalldocsbyseller")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }
    /**
     * Takes a primitive int, so unlike the methods that take an Integer it cannot be handed null.
     * docid is sent as a decimal string under action getsellerdocdyid.
     */
    public static synchronized String getOneDocSeller(int docid) {
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("docid", String.valueOf(docid))
                        .addFormDataPart("action", "getsellerdocdyid")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Looks up one food by idfood under action getfoodinfo. No credentials are read, so it still
     * sends a full request when accinfo.json is missing.
     */
    public static synchronized String getFood(Integer idfood) {
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("idfood", Integer.toString(idfood))
                        .addFormDataPart("action", "getfoodinfo")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Sends no filter, only the user's id and token with action getorders, and returns the raw
     * reply.
     */
    public static synchronized String getOrders() {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("action", "getorders")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Both filters are ints sent as decimal strings. status and icook are not range-checked, so
     * any value the caller gives goes to the server unchanged.
     */
    public static synchronized String getOrdersByStatus(int status, int icook) {

        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("icook", String.valueOf(icook))
                        .addFormDataPart("status", String.valueOf(status))
                        .addFormDataPart("action", "getordersbystatus")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Fetches one order by orderid for the signed-in user under action getoneorder. orderid is an
     * Integer, so null throws inside the lambda and gives "".
     */
    public static synchronized String getOrder(Integer orderid) {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("action", "getoneorder")
                        .addFormDataPart("orderid", Integer.toString(orderid))
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Returns nothing, so the caller cannot see the reply or tell whether the cancel succeeded.
     * The reply still lands in the shared json field, overwriting what the previous call left
     * there.
     */
    public static synchronized void CancelOrder(Integer orderid, String comments) {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("action", "cancelorder")
                        .addFormDataPart("comments", comments)
                        .addFormDataPart("orderid", Integer.toString(orderid))
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetches the signed-in user's notifications under action getnotification and returns the raw
     * reply for the caller to parse.
     */
    public static synchronized String getNotification() {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("action", "getnotification")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Fetches one message by messageid, sent as a decimal string, under action
     * getnotificationbyid. The raw reply is returned unparsed.
     */
    public static synchronized String getNotificationbyid(int messageid) {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("messageid", String.valueOf(messageid))
                        .addFormDataPart("action", "getnotificationbyid")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Reduces the reply to a flag: 1 only when the reply is a JSON object with error 200 and
     * unreadmes 1, otherwise 0. Callers get a plain int and never see the text.
     */
    public static synchronized int getunreadNotification() {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("action", "getunreadnotification")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        try {
            // If the request failed, json is empty and the catch falls through to 0.
            JSONObject jsonObject = new JSONObject(json);
            // Worked cases: {"error":200,"unreadmes":1} gives 1. {"error":200,"unreadmes":0} or
            // any other error value gives 0. A value getInt cannot read as an int makes it throw,
            // which the catch also turns into 0.
            if (jsonObject.has("error") && jsonObject.getInt("error") == 200) {
                if (jsonObject.has("unreadmes") && jsonObject.getInt("unreadmes") == 1) {
                    return 1;
                }
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Reads the local settings file on every call, with no network and no lock. type selects the
     * key. Any other type, a missing file, unparsable JSON, a missing key or any value but 1
     * yields 0, so each switch counts as off unless its key is exactly 1.
     */
    public static int neednotification(int type){//0 system 1 order
        try {
            if (FileUtils.fileExists("/data/data/com.hmcooking/files/settings.json")) {
                String strSettings = FileUtils.fileRead("/data/data/com.hmcooking/files/settings.json");
                JSONObject jsonObject = new JSONObject(strSettings);
                if (type == 0){
                    if (jsonObject.has("systemnotif") && jsonObject.getInt("systemnotif") == 1) {
                        return 1;
                    }
                } else if (type == 1){
                    if (jsonObject.has("ordernotif") && jsonObject.getInt("ordernotif") == 1) {
                        return 1;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Marks one message as read for the signed-in user. The method returns nothing, but the reply
     * is still written to the shared json field.
     */
    public static synchronized void readNotification(int messageid) {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("messageid", String.valueOf(messageid))
                        .addFormDataPart("action", "readnotification")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends action mark_all_notification for the signed-in user with no message id. The reply goes
     * only into the shared json field.
     */
    public static synchronized void mark_all_notification() {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("action", "mark_all_notification")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks whether one food is in the user's favourites. It returns 1 only when the reply has
     * error 200 and favor 1; a network error, a parse error or any other reply gives 0.
     */
    public static synchronized int isfavpos(Integer idfood) {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];

        // The answer is kept in a local AtomicReference rather than the shared field, because the
        // lambda cannot assign a local and the parsing runs on the worker thread. It starts at 0,
        // the value returned on every failure.
        AtomicReference<Integer> result = new AtomicReference<>(0);
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("idfood", Integer.toString(idfood))
                        .addFormDataPart("action", "isfavpos")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                // The raw reply is also stored in the shared json field, although this method
                // returns only the parsed flag.
                json = response.body().string();
                // Worked cases: {"error":200,"favor":1} sets the result to 1.
                // {"error":200,"favor":0} leaves it at 0. A body that is not a JSON object throws
                // here and also leaves 0.
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("error") && jsonObject.getInt("error") == 200) {
                    if (jsonObject.has("favor") && jsonObject.getInt("favor") == 1) {
                        result.set(1);
                    }
                }
            } catch (Exception ignored) {
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return result.get();
    }

    /**
     * Posts action changefavpos for one food and reports the favor value in the reply. That is 1
     * when the reply has error 200 and favor 1, and 0 for anything else, including a failed
     * request. The parsing is the same as in isfavpos.
     */
    public static synchronized int changefavpos(Integer idfood) {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];

        AtomicReference<Integer> result = new AtomicReference<>(0);
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("idfood", Integer.toString(idfood))
                        .addFormDataPart("action", "changefavpos")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("error") && jsonObject.getInt("error") == 200) {
                    if (jsonObject.has("favor") && jsonObject.getInt("favor") == 1) {
                        result.set(1);
                    }
                }
            } catch (Exception ignored) {
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return result.get();
    }

    /**
     * Returns a two-element array {id, token}. Either element is null when the file is missing or
     * unreadable, or when either key is absent. The file is read into a local, so the shared json
     * field of a request under way is left alone.
     */
    public static String[] get_iduser_idtoken() {
        String json = "";
        String id = null;
        String token = null;
        try {
            // fileExists is checked first, so a missing file skips straight to the nulls. A file
            // that exists but is not a JSON object throws in the constructor and also ends with
            // nulls.
            if (FileUtils.fileExists("/data/data/com.hmcooking/files/accinfo.json")) {
                json = FileUtils.fileRead("/data/data/com.hmcooking/files/accinfo.json");
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("id") && jsonObject.has("token")) {
                    id = jsonObject.getString("id");
                    token = jsonObject.getString("token");
                }
            }
        } catch (Exception ignored) {
        }
        return new String[]{id, token};
    }

    /**
     * Sends only the action and the two fields common to every request. Unlike getcats, no
     * language code and no user data go with it.
     */
    public static synchronized String getlang() {
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("action", "getlang")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * orderbody and clientinfo go in as given as text parts; this class neither builds nor checks
     * their content. Returns the raw reply, or "" when the request failed.
     */
    public static synchronized String sendorder(String orderbody, String clientinfo) {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("action", "sendorder")
                        .addFormDataPart("orderbody", orderbody)
                        .addFormDataPart("clientinfo", clientinfo)
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * rating and orderid are Integers passed through String.valueOf. That overload takes an
     * Object, so a null becomes the text "null" instead of throwing, unlike the Integer.toString
     * calls elsewhere.
     */
    public static synchronized String rateorder(Integer rating, Integer orderid, String comments) {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("action", "rateorder")
                        .addFormDataPart("rating", String.valueOf(rating))
                        .addFormDataPart("orderid", String.valueOf(orderid))
                        .addFormDataPart("comments", comments)
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Sends the device's current language code, such as "en" for an English locale. It is read on
     * the worker thread at call time, so a locale change shows up on the next call.
     */
    public static synchronized String getcats() {
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("action", "getcats")
                        .addFormDataPart("lang", Locale.getDefault().getLanguage())
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }
    /**
     * Sends no token; the user is named only by the iduser argument. As an Integer, a null iduser
     * throws inside the lambda and gives "".
     */
    public static synchronized String getmenuuserlist(Integer iduser) {
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("action", "getmenuuserlist")
                        .addFormDataPart("iduser", Integer.toString(iduser))
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }
    /**
     * Loads an image from the local file at path when that file exists; otherwise it loads from
     * url and also starts saving url's content to path for later calls. Returns the decoded
     * Bitmap, or null.
     */
    public static synchronized Bitmap getbitmapbyurl(String url, String path){
        // Decoding runs on a thread and is joined. The shared bitmap field carries the result
        // out of the lambda; it is cleared first, so a picture that can't be had gives null.
        bitmap = null;
        // Whether the file exists is all that decides. Once path exists it is decoded and url is
        // never contacted, so a changed image at url is not picked up while the file remains.
        if (FileUtils.fileExists(path)){
            // decodeFile returns null for a file it cannot decode, so a damaged cache file gives
            // null and no download is tried.
            Runnable runnable = () -> bitmap = BitmapFactory.decodeFile(path);
            Thread thread = new Thread(runnable);
            thread.start();
            try {
                thread.join();
            } catch (Exception ignored) {
            }
        }
        else {
            Runnable runnable = () -> {
                // try-with-resources closes the stream after decoding. A malformed url throws
                // MalformedURLException, an IOException, so it is caught here and bitmap stays
                // null; decodeStream also returns null for data it cannot decode.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException ignored) {
                }
            };
            Thread thread = new Thread(runnable);
            thread.start();
            try {
                thread.join();
            } catch (Exception ignored) {
            }
            // Cache the image on disk in the background for later calls
            Runnable cacheRunnable = () -> {
                // The image is fetched from url a second time here, separately from the decode
                // above, so one fetch can succeed while the other fails. If the copy throws, no
                // rename happens and path stays absent, so the next call goes to url again.
                try {
                    // Written beside the cache file and renamed into place when whole, so a later
                    // call never decodes a part-written file.
                    FileUtils.copyURLToFile(new URL(url), new File(path + ".part"));
                    new File(path + ".part").renameTo(new File(path));
                } catch (Exception ignored) {
                }
            };
            // This thread is not joined; the cached file appears at path only once it is whole.
            new Thread(cacheRunnable).start();
        }
        // Returns as soon as the decode thread has finished. The cache thread may still be
        // running, and the class lock is released while it writes.
        return bitmap;
    }

    /**
     * Sends no new password: only id, token, the device language and the common fields go with
     * action changepassword. The raw reply is returned.
     */
    public static synchronized String changepassword() {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("action", "changepassword")
                        .addFormDataPart("lang", Locale.getDefault().getLanguage())
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }
    /**
     * Posts a support message for the signed-in user. It returns the reply's error value as an int
     * rather than the text, or 0 when no usable value comes back.
     */
    public static synchronized int sendmessagesupport(String message) {
        String id = get_iduser_idtoken()[0];
        String token = get_iduser_idtoken()[1];
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", id)
                        .addFormDataPart("token", token)
                        .addFormDataPart("message", message)
                        .addFormDataPart("action", "sendmessagesupport")
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }

        // Replies of ten characters or fewer are not parsed, so the "" left by a failed request
        // gives 0 without an exception. {"error":200} is 13 characters, parses and returns 200. A
        // longer reply that is not JSON, or has no error key, returns 0.
        if (json.length() > 10) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("error")) {
                    return jsonObject.getInt("error");
                }
            } catch (Exception ignored) { }
        }
        return 0;
    }

    /**
     * lat and lon are passed through as strings without validation. radius is sent as a decimal
     * string.
     */
    public static synchronized String getmenunear(int foodcategory, String lat, String lon, int radius){
        json = "";
        Runnable runnable = () -> {
            try {
                // foodcategory is the same field name that searchfood uses for its category
                // argument, so both requests name the category alike.
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("action", "getmenunear")
                        .addFormDataPart("foodcategory", Integer.toString(foodcategory))
                        .addFormDataPart("lat", lat)
                        .addFormDataPart("lon", lon)
                        .addFormDataPart("radius", String.valueOf(radius))
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();
            } catch (Exception ignored) { }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Builds the largest form in the class: search text, category, position, radius and three diet
     * flags. Each flag is an int sent as a decimal string, so vegan 1 becomes "1". Nothing is
     * checked here, and the raw reply is returned.
     */
    public static synchronized String searchfood(String stringsearch, int category, String lat, String lon, int radius, int halal, int vegan, int kosher){
        json = "";
        Runnable runnable = () -> {
            try {
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("action", "searchfood")
                        .addFormDataPart("stringsearch", stringsearch)
                        .addFormDataPart("foodcategory", Integer.toString(category))
                        .addFormDataPart("lat", lat)
                        .addFormDataPart("lon", lon)
                        .addFormDataPart("radius", String.valueOf(radius))
                        .addFormDataPart("halal", String.valueOf(halal))
                        .addFormDataPart("vegan", String.valueOf(vegan))
                        .addFormDataPart("kosher", String.valueOf(kosher))
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", getver())
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.service.example/api/")
                        .post(formBody)
                        .build();
                Response response = new OkHttpClient().newCall(request).execute();
                assert response.body() != null;
                json = response.body().string();

            } catch (Exception ignored) {
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Math.random gives a double in [0, 1); multiplying by max and casting truncates toward zero.
     * For max 5, 0.73 gives 3.65 and returns 3, so results run from 0 to 4. max 0 always gives 0,
     * and a negative max gives values from max+1 up to 0.
     */
    public static int getRandomNumber(int max) {
        return (int) ((Math.random() * (max)));
    }

}
