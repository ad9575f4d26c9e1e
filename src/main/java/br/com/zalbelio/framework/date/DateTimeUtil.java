package br.com.zalbelio.framework.date;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers only. The Calendar-taking methods change the instance they receive and return
 * that same instance.
 */
public final class DateTimeUtil {

	private DateTimeUtil(){
		
	}
	
	public static final String PATTERN_DATE_DD_MM_YYYY = "dd/MM/yyyy";
	
	/**
	 * Used by toChar(Date).
	 */
	public static final SimpleDateFormat formatDate = new SimpleDateFormat(PATTERN_DATE_DD_MM_YYYY);
	
	/**
	 * Moves to the last day of the calendar's month. From day 15 of a 30-day month it goes to day
	 * 1 of the next month, then back one day, giving day 30. Setting day 1 before subtracting is
	 * what makes month length irrelevant.
	 */
	public static Calendar getLastDay(Calendar calendar){
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return calendar;
	}
	
	public static Calendar getFirstDay(Calendar calendar){
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar;
	}
	
	/**
	 * Retorna falso se o dia passado for sabado ou domingo
	 * 
	 * @param calendar
	 * @return
	 */
	public static boolean isBussinesDay(Calendar calendar){
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		return (dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY);
	}

	/**
	 * Retorna o primeiro dia util apos numero de dias passados no parametro
	 * 
	 * @param calendar
	 * @param numberOfDays
	 * @return
	 */
	public static Calendar getFirstBussinesDayAfterSomeDay(Calendar calendar, int numberOfDays){
		int currentDay =0;
		calendar.add(Calendar.MONTH, -1);
		calendar = getLastDay(calendar);
		while(currentDay < numberOfDays){
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			if(dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY){
				currentDay++;
			}
		}
		return calendar;
	}
	
	/**
	 * Retorna o dia util apos numero de dias passado no parametro
	 * 
	 * @param calendar
	 * @param numberOfDays
	 * @return
	 */
	public static Calendar getBussinesDay(Calendar calendar, int numberOfDays){
		int bussinesDay =0;
		Calendar currentDate = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -1);
		// getLastDay returns its argument, so from here on currentDate is the caller's calendar.
		currentDate = getLastDay(calendar);
		while(bussinesDay < numberOfDays){
			// Adding to DAY_OF_WEEK moves one calendar day forward and crosses month ends.
			currentDate.add(Calendar.DAY_OF_WEEK, 1);
			if(DateTimeUtil.isBussinesDay(currentDate)){
				bussinesDay++;
			}
		}
		return currentDate;
	}
	
	/**
	 * @param c1
	 * @param c2
	 * @return rettorna a diferença de dias entre c1 a c2 
	 */
	public int differenceBetweenDays(Calendar c1, Calendar c2) {
		long m1 = c1.getTimeInMillis();
		long m2 = c2.getTimeInMillis();
		// Counts whole 24-hour periods, truncated toward zero: 36 hours gives 1. If c2 is before
		// c1 the result is negative.
		return (int) ((m2 - m1) / (86400*1000));
	}
	
	/**
	 * Formata data no formato dd/MM/yyyy 
	 * 
	 * @param date
	 * @return
	 */
	public static String toChar(Date date){
		return formatDate.format(date);
	}
	
	/**
	 * Formata data no padrão
	 * 
	 * @param date
	 * @return
	 */
	public static String toChar(Date date, String pattern){
		return new SimpleDateFormat(pattern).format(date);
	}
	
	/**
	 * Transforma dia, mes e ano em uma data
	 * 
	 * @param day
	 * @param month
	 * @param year
	 * @return
	 */
	public static Date toDate(int day, int month, int year) {
		return toDate(toCalendar(day, month, year));
	}
	
	/**
	 * Transforma dia, mes e ano em uma data
	 * 
	 * @param day
	 * @param month
	 * @param year
	 * @return
	 */
	public static Calendar toCalendar(int day, int month, int year){
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, day);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.YEAR, year);
		return calendar;
	}
	
	/**
	 * Transforma uma data no formato calendar em java.util.Date. 
	 * 
	 * @param calendar
	 * @return
	 */
	public static Date toDate(Calendar calendar){
		return calendar.getTime();
	}
	
	/**
	 * Transforma uma String de data em formato java.util.Date.
	 * 
	 * @param source
	 * @param pattern
	 * @return
	 * @throws ParseException 
	 */
	public static Date toDate(String source, String pattern) throws ParseException{
		Date result = null;
		if((source != null) && (!source.isEmpty())){
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			result = format.parse(source); 
		}
		return result;
	}

	/**
	 * Retorna a java.util.Date no formato java.sql.Date
	 * 
	 * @param date
	 * @return
	 */
	public static java.sql.Date toDate(Date date) {
		java.sql.Date result = null;
		if(date != null){
			result = new java.sql.Date(date.getTime());
		}
		return result;
	}
	
	public static Timestamp toTimestamp(Date date){
		Timestamp result=null;
		if(date != null){
			result = new Timestamp(date.getTime());
		}
		return result;
	}
	/**
	 * Obtem a data atual do sistema como java.sql.Timestamp
	 * 
	 * @return
	 */
	public static Timestamp getCurrentDate() {
		return toTimestamp(new Date());
	}
	
}
