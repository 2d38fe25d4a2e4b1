/*
 * Loads six poetry text files from the app's assets, splits each into single poems, and groups
 * them into categories that have an English and a Hindi title. All loading runs in the
 * constructor, so the first getInstance call reads every file and later callers share the same
 * repository and lists. The context has to be set before LoadData runs, because LoadData reads the
 * assets through it. An asset that is missing or unreadable gives a category with no poems rather
 * than an error.
 */
package com.zs.photoeditor.hindipoetry.ViewModel;

import android.app.Application;
import android.content.Context;

import com.zs.photoeditor.hindipoetry.models.HindiPoem;
import com.zs.photoeditor.hindipoetry.models.PoetryCategoriesModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PoetryMainRepository {

    /**
     * Set once by getInstance; after that, the Application passed to later getInstance calls has
     * no effect.
     */
    static PoetryMainRepository instance;

    String mainData ="";
    Context context;
    String [] trend;
    String [] love;
    String [] attitude;
    String [] motivation;
    String [] sad;
    String [] goodnight;
    ArrayList<Object> Poetrycategories ;
    ArrayList<Object> Islamiccategories ;

    public PoetryMainRepository(Application app) {
        Poetrycategories = new ArrayList<>();
        Islamiccategories = new ArrayList<>();

        // The application context, not an activity, is kept because the repository lives on in a
        // static field after activities close.
        context = app.getApplicationContext();
         // Poems are separated by a line holding only "--" with CRLF line ends, e.g.
         // "A\r\n--\r\nB" gives ["A", "B"]. A file with only "\n" line ends stays one element, and
         // an empty load gives [""].
         trend = LoadData("poetry/trendingpoetry.txt").split("\r\n--\r\n");
         love = LoadData("poetry/ishq.txt").split("\r\n--\r\n");
         attitude = LoadData("poetry/attitudepoetry.txt").split("\r\n--\r\n");
         motivation = LoadData("poetry/motivationalpoetry.txt").split("\r\n--\r\n");
         sad = LoadData("poetry/sadpoetry.txt").split("\r\n--\r\n");
         goodnight = LoadData("poetry/goodnightpoetry.txt").split("\r\n--\r\n");
              // The order of these calls sets the order of the categories in the list, and only
              // the Trending poems are marked with isFromSample true.
              addPoetry(trend,"Trending","रुझान",true);
              addPoetry(love,"Romantic","प्रेम प्रसंगयुक्त",false);
              addPoetry(attitude,"Attitude","मनोवृत्ति",false);
              addPoetry(motivation,"Motivational","प्रेरक",false);
              addPoetry(sad,"Sad","उदास",false);
              addPoetry(goodnight,"Good Night","शुभ रात्रि",false);

    }

    public static PoetryMainRepository getInstance(Application app) {
        if (instance == null) {
            instance = new PoetryMainRepository(app);
        }
        return instance;
    }


    public ArrayList<Object> getPoetryCategories() {
        return Poetrycategories;
    }
    public ArrayList<Object> getIslamicCategories() {
        return Islamiccategories;
    }

    /**
     * Empty pieces, such as one from a leading separator or an empty load, are dropped. The
     * category is still added even if it ends up with zero poems.
     */
    public void addPoetry(String[] poetry,String CategoryName,String CategoryUrdu,Boolean isFromSample){
        ArrayList<Object> poetries = new ArrayList<>();
        for (String poem : poetry) {
            if (!poem.equals("")) {
                poetries.add(new HindiPoem(poem, isFromSample));
            }
        }
        PoetryCategoriesModel poetrycategories = new PoetryCategoriesModel(CategoryName,poetries,CategoryUrdu);
        Poetrycategories.add(poetrycategories);
    }
    public String getPoetry() {
        if (!mainData.equals(""))
            return mainData;
        return "";
    }

    public ArrayList<String> getArrayList() {
        Pattern p = Pattern.compile("--");
        ArrayList<String> list = new ArrayList<>();

        Matcher m = p.matcher(mainData);
        while (m.find()) {
            list.add(m.group());
        }
        return list;
    }

    /**
     * Reads the whole asset in one read into a buffer sized by available(), then decodes it with
     * the platform default charset. On IOException it returns the empty string, so the caller gets
     * an empty category.
     */
    public String LoadData(String inFile) {
        String tContents = "";

        try {
            InputStream stream = context.getAssets().open(inFile);

            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);
        } catch (IOException e) {
        }

        return tContents;

    }
}
