// Loads the .lozad images and frames from their data-src, and sends the product forms with fetch,
// then goes to the URL that the shop answers.
document.querySelectorAll('.lozad').forEach(function (el) {
  if (el.dataset.src) el.src = el.dataset.src;
});
document.querySelectorAll('.block-product form').forEach(function (form) {
  form.addEventListener('submit', function (event) {
    event.preventDefault();
    fetch(form.action, { method: 'POST', body: new URLSearchParams(new FormData(form)) })
      .then(function (response) { if (response.ok) return response.text(); })
      .then(function (url) { if (url) window.location.href = url; });
  });
});
