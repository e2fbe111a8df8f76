package info.education.english.quiz;

/** Helper that MainPage creates; the screens call none of its members. */
public class clsUtility {
}
