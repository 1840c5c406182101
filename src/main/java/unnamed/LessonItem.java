/*
 * Plain holder for one lesson entry: id, title, text and image path, filled by
 * SentenceRepository.loadLessonItems.
 */
package unnamed;

public class LessonItem {
	private int id;
	private String title;
	private String text;
	private String image;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		// Text is left out of this summary.
		return "Title [id=" + id + ", title=" + title + ", image=" + image
				+ "]";
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}

}
