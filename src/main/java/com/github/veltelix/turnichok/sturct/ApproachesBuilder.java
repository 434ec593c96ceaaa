package com.github.veltelix.turnichok.sturct;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.github.veltelix.turnichok.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *
 * Класс, создающий подходы из xml файла
 */

public class ApproachesBuilder {
    private XmlResourceParser parser;
    /**
     * builder and iterator are process-wide singletons. The first Resources passed in decide what
     * is parsed; later arguments are ignored.
     */
    private static ApproachesBuilder builder;
    private static ApproachIterator iterator;
    private Approaches approaches;

    /**
     * Конструтор получает xml файл с сборником подходов и генерирует экземпляр класс, содержащий все подходы(класс "Approaches")
     * @param res ресурсы приложения из контекста
     */
    private ApproachesBuilder(Resources res){
        // The whole plan comes from the test XML resource, nested as period > resultOfTest > week
        // > day > approach.
        parser=res.getXml(R.xml.test);
        List<Period> periods=new ArrayList<>();
        try {
            // Each builder step reads until its own closing tag. The loop here only has to find
            // "period" start tags.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if(startTagCheck("period")){
                    periods.add(buildPeriod());
                }
                parser.next();
            }
        } catch (XmlPullParserException e) {
            // A parse or IO error stops reading. The periods built so far are kept, so the plan
            // may be partial.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        approaches=new Approaches(periods);
    }

    /**
     * Генерирует адрес следующего доступного подхода из настроек
     * @param mSettings настройки приложения
     * @param res ресурсы приложения из контекста
     * @return адрес
     */
    public static ApproachAddress buildApproachAddress(SharedPreferences mSettings,Resources res){
        // Each missing preference defaults to -1, which is the same marker getNextAddress uses for
        // a finished cycle.
        return new ApproachAddress(mSettings.getInt(res.getString(R.string.period),-1),
                mSettings.getInt(res.getString(R.string.result),-1),
                mSettings.getInt(res.getString(R.string.week),-1),
                mSettings.getInt(res.getString(R.string.day),-1));
    }

    /**
     * Статически генерирует/возвращает готовый экземпляр класса "Approaches"
     * @param res ресурсы приложения из контекста
     * @return "Approaches"
     */
    public static Approaches buildApproaches(Resources res){
        if(builder==null){
            builder=new ApproachesBuilder(res);
        }
        // The same shared instance is returned every time. Changes made through it are seen by
        // every caller.
        return builder.approaches;
    }

    /**
     * Создает (при необходимости)/возвращает готовый экземпляр класса "ApproachIterator"
     * @param period номер периода
     * @param result номер результата контрльной
     * @param week номер недели
     * @param day номер дня
     * @param res ресурсы приложения из контекста
     * @return "ApproachIterator"
     */
    public static ApproachIterator buildIterator(int period,int result,int week, int day, Resources res){
        if(builder==null){
            builder=new ApproachesBuilder(res);
        }
        // Once an iterator exists, the address arguments are ignored until removeIterator is
        // called. Call that before moving to another day.
        if(iterator==null){
            iterator=new ApproachIterator(builder.approaches.getDay(period,result,week,day));
        }
        return iterator;
    }

    /**
     * Получает кол-во дней до конца тренировочного цикла
     * @param address Адрес
     * @param res ресурсы приложения из контекста
     * @return целое число
     */
    public static int getRemaingDaysCount(ApproachAddress address,Resources res){
        if(builder==null){
            builder=new ApproachesBuilder(res);
        }
        // The +1 counts the current day, which the per-week count leaves out. With 3 days in one
        // week and the address on day 1, the result is 2+1=3.
        return builder.approaches.getRemaningTraningCount(address)+1;
    }

    /**
     * Удаляет итератор и позволяет создать его заново
     */
    public static void removeIterator(){
        iterator=null;
    }

    /**
     * возвращает текущий итератор
     * @return итератор
     */
    public static ApproachIterator getIterator() {
        return iterator;
    }

    /**
     * создает для нового периода список результатов контрольных
     * @return период со списком результатов контрольных
     * @throws XmlPullParserException
     * @throws IOException
     */
    private Period buildPeriod() throws XmlPullParserException, IOException {
        List<ResultOfTest> results=new ArrayList<ResultOfTest>();
        while(!endTagCheck("period")){
            if(startTagCheck("resultOfTest")){
                results.add(buildResultOfTest());
            }
            parser.next();
        }
        return new Period(results);
    }

    /**
     * создает список недель
     * @return результат контрольной со списком недель
     * @throws XmlPullParserException
     * @throws IOException
     */
    private ResultOfTest buildResultOfTest() throws XmlPullParserException, IOException{
        List<Week> weeks=new ArrayList<>();
        // The attributes are read by position, not by name: first the maximum, then the minimum.
        // Swapping them in the XML would turn every range upside down.
        int valMax=Integer.parseInt(parser.getAttributeValue(0));
        int valMin=Integer.parseInt(parser.getAttributeValue(1));
        while(!endTagCheck("resultOfTest")){
            if(startTagCheck("week")){
                weeks.add(buildWeek());
            }
            parser.next();
        }
        return new ResultOfTest(valMin,valMax,weeks);
    }

    /**
     * создает список дней недели
     * @return неделя со списком дней
     * @throws XmlPullParserException
     * @throws IOException
     */
    private Week buildWeek() throws XmlPullParserException, IOException{
        List<Day> days=new ArrayList<>();
        while(!endTagCheck("week")){
            if(startTagCheck("day")){
                days.add(buildDay());
            }
            parser.next();
        }
        return new Week(days);
    }

    /**
     * создает список подходов, дня недели
     * @return день со списком подходов
     * @throws XmlPullParserException
     * @throws IOException
     */
    private Day buildDay() throws XmlPullParserException, IOException{
        ArrayList<Approach> approaches=new ArrayList<Approach>();
        while(!endTagCheck("day")){
            if(startTagCheck("approach")){
               // The repetition count is the approach tag's first attribute and must be an
               // integer, or parseInt throws.
               approaches.add(new Approach(Integer.parseInt(parser.getAttributeValue(0))));
            }
            parser.next();
        }
        return new Day(approaches);
    }

    /**
     * проверяет начало тега
     * @param name имя тега
     * @return успех/неудача проверки
     * @throws XmlPullParserException
     */
    private boolean startTagCheck(String name) throws XmlPullParserException {
        // Also checks the event type, so getName is only used on tag events.
        return parser.getEventType()==XmlPullParser.START_TAG&&parser.getName().equals(name);
    }

    /**
     * проверяет окончание тега
     * @param name имя тега
     * @return успех/неудача проверки
     * @throws XmlPullParserException
     */
    private boolean endTagCheck(String name) throws XmlPullParserException {
        return parser.getEventType()==XmlPullParser.END_TAG&&parser.getName().equals(name);
    }
}
